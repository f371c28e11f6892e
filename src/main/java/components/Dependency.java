package components;

/**
 * One dependency of a component (made with the type it needs): how strongly (type) and how it
 * is handed over (injection).
 */
public final class Dependency {

    public final int type;
    public final int injection;

    public Dependency(int type, int injection, Class anInterface) {
        this.type = type;
        this.injection = injection;
    }
}
