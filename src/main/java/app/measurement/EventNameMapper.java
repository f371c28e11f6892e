package app.measurement;

public final class EventNameMapper extends GuardedComponent {
    public EventNameMapper(AppContext context) {
        super(context);
    }

    @Override
    public boolean shouldSkip() {
        return false;
    }
}
