package app.measurement;

public final class SessionTracker extends GuardedComponent {
    public SessionTracker(AppContext context) {
        super(context);
    }

    @Override
    public boolean shouldSkip() {
        return false;
    }
}
