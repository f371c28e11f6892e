package app.measurement;

public final class NameFormatter extends GuardedComponent {
    public NameFormatter(AppContext context) {
        super(context);
    }

    @Override
    public boolean shouldSkip() {
        return false;
    }
}
