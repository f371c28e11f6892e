package events;

public enum EventPriority {
    DEFAULT, VERY_LOW
}
