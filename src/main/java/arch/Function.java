package arch;

public interface Function {
    Object apply(Object input);
}
