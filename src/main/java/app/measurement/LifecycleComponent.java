package app.measurement;

public final class LifecycleComponent extends GuardedComponent {
    public LifecycleComponent(AppContext context) {
        super(context);
    }

    @Override
    public boolean shouldSkip() {
        return false;
    }
}
