package app.data;

/** Marks the binder interfaces of a module's service (BaseProxy, RemoteServiceProxy). */
public interface ModuleGroup {
}
