/*
 * Abstract base that is both a BinderStub and a ModuleGroup; its only own member is DEFAULT_FLAGS,
 * set to zero in a static initializer.
 */
package app.data;

public abstract class BaseProxy
    extends BinderStub
implements ModuleGroup
{
    public static final int DEFAULT_FLAGS;

    static
    {
        DEFAULT_FLAGS = 0;
    }
}
