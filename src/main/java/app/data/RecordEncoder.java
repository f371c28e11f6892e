/*
 * Delivers QueuedEvents to event sinks. The constructor prepares up to two sink providers from one
 * SinkFactory. enqueue picks one by the level in options, encodes the event with buildEvent and
 * sends it. Whether the primary provider exists depends on a support check made once, at
 * construction.
 */
package app.data;

import android.content.Context;

import checks.ProviderModule;
import destinations.Destinations;
import events.EncodedEvent;
import events.EncodingName;
import events.EventPriority;
import events.EventSink;
import messages.QueuedEvent;
import app.proxy.StringTable;
import runtime.EventRuntime;
import runtime.SinkFactory;
import util.LazyValue;

public final class RecordEncoder implements EventQueue
{
    public final ConfigKey options;
    public LazyValue primaryProvider;
    public final LazyValue fallbackProvider;

    public RecordEncoder(Context context, ConfigKey key)
    {
        options = key;
        Destinations destination = Destinations.CCT;
        // The runtime is initialized with the context before getInstance is asked for a factory.
        EventRuntime.initialize(context);
        SinkFactory factory = EventRuntime.getInstance().newFactory(destination);

        // primaryProvider is created only when the supported set contains this encoding name;
        // otherwise it stays null and level 0 events are dropped.
        if(Destinations.SUPPORTED.contains(new EncodingName(StringTable.get(2938))))
        {
            primaryProvider = new LazyValue(new ProviderModule(factory, 2));
        }

        fallbackProvider = new LazyValue(new ProviderModule(factory, 3));
    }

    public static EncodedEvent buildEvent(ConfigKey key, QueuedEvent params)
    {
        int level = key.level;
        // Any nonzero flags value gives DEFAULT priority and zero gives VERY_LOW; the payload
        // bytes come from params.getBytes with the key's level.
        boolean reportEvent = params.flags != 0;
        byte[] eventBytes = params.getBytes(level);

        if(reportEvent)
        {
            return new EncodedEvent(eventBytes, EventPriority.DEFAULT);
        }
        else
        {
            return new EncodedEvent(eventBytes, EventPriority.VERY_LOW);
        }
    }

    @Override
    public final void enqueue(QueuedEvent params)
    {
        LazyValue sinkProvider;

        // Level 0 uses the primary provider and returns silently when it is null; every other
        // level, negatives included, uses the fallback provider, which the constructor always
        // sets.
        if(options.level == 0)
        {
            sinkProvider = primaryProvider;
            if(sinkProvider == null)
            {
                return;
            }
        }
        else
        {
            sinkProvider = fallbackProvider;
        }

        EventSink sink = (EventSink)sinkProvider.get();
        EncodedEvent encodedEvent = buildEvent(options, params);
        sink.send(encodedEvent);
    }
}
