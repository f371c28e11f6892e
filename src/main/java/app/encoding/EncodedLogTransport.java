/*
 * Receives measurement events and forwards each one, encoded as bytes, to one of two event sinks
 * built from a factory for the CCT destination. The constructor always builds the fallback sink
 * holder, but builds the primary one only when an encoding name from the string table is in
 * Destinations.SUPPORTED. onEvent picks a sink from settings.level. encodePayload then updates the
 * event's details and payment header and serializes the payment with either a JSON encoder or a
 * protobuf encoder, both configured by ReportEncoding.
 */
package app.encoding;

import android.content.Context;

import app.data.EncoderRegistry;
import app.data.EventDetails;
import app.data.ProtobufEncoderContext;
import app.data.UnknownSchema;
import app.proxy.StringTable;
import checks.ProviderModule;
import com.google.android.gms.internal.measurement.v1_2;
import destinations.Destinations;
import events.EncodedEvent;
import events.EncodingName;
import events.EventPriority;
import events.EventSink;
import runtime.EventRuntime;
import runtime.SinkFactory;
import util.LazyValue;
import reporting.ReportEncoding;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import proto.EncodingException;
import proto.ObjectEncoder;

public final class EncodedLogTransport implements MeasurementListener {
   /**
    * Read on every onEvent call rather than captured once, so its level chooses both the sink and
    * the encoding for each event.
    */
   public final TaggedKey settings;
   public final LazyValue fallbackTransport;
   /**
    * Stays null when the supported-encoding check in the constructor fails, and onEvent then drops
    * every level-0 event.
    */
   public LazyValue primaryTransport;

   public EncodedLogTransport(Context context, TaggedKey settings) {
      this.settings = settings;
      Destinations destination = Destinations.CCT;
      // Runs before getInstance() so that the factory below comes from a runtime set up with this
      // context.
      EventRuntime.initialize(context);
      SinkFactory factory = EventRuntime.getInstance().newFactory(destination);
      // The primary holder is built only when the looked-up encoding name is listed as supported,
      // otherwise the field keeps its default null.
      if (Destinations.SUPPORTED.contains(new EncodingName(StringTable.lookup(10257)))) {
         this.primaryTransport = new LazyValue(new ProviderModule(factory, 4));
      }

      // Built unconditionally, so any level other than 0 always finds a sink holder.
      this.fallbackTransport = new LazyValue(new ProviderModule(factory, 5));
   }

   @Override
   public final void onEvent(v1_2 event) {
      TaggedKey current = this.settings;
      LazyValue transport;
      // Level 0 uses the primary sink and returns without encoding if that sink was never built;
      // every other level uses the fallback sink.
      if (current.level == 0) {
         transport = this.primaryTransport;
         if (transport == null) {
            return;
         }
      } else {
         transport = this.fallbackTransport;
      }

      ((EventSink) transport.get()).send(encodePayload(current, event));
   }

   /**
    * Changes the event in place before encoding it: the details in event.H get usesText and
    * flagged, and the builder in event.G gets a new PaymentHeader that wraps those details, so the
    * header is created only after both flags are set.
    */
   public static EncodedEvent encodePayload(TaggedKey settings, v1_2 event) {
      // level ^ 1 equals 1 only when level is 0, so usesText is true for level 0 (0 ^ 1 = 1) and
      // false otherwise, for example level 1 gives 0 and level 3 gives 2.
      int level = settings.level;
      ((EventDetails) event.H).usesText = 1 == (level ^ 1);
      EventDetails details = (EventDetails) event.H;
      details.flagged = Boolean.FALSE;
      ((PaymentBuilder) event.G).header = new PaymentHeader(details);
      byte[] bytes;
      try {
         // Called before ReportEncoding.INSTANCE is read, because both branches configure their
         // encoders from that instance.
         InputCallbacks.ensureInstance();
         ReportEncoding encoding = ReportEncoding.INSTANCE;
         // Level 0 is written as text, other levels as binary.
         if (level == 0) {
            PaymentBuilder builder = (PaymentBuilder) event.G;
            // Dereferences the builder so that a null one fails here with NullPointerException
            // before a Payment is constructed.
            builder.getClass();
            Payment payment = new Payment(builder);
            m4.JsonDataEncoderBuilder textBuilder = new m4.JsonDataEncoderBuilder();
            encoding.configure(textBuilder);
            // Set after configure, so null values are skipped whatever configure chose.
            textBuilder.ignoreNullValues = true;
            StringWriter writer = new StringWriter();
            try {
               m4.JsonValueObjectEncoderContext textContext = new m4.JsonValueObjectEncoderContext(writer, textBuilder.objectEncoders, textBuilder.valueEncoders,
                       textBuilder.fallbackEncoder, textBuilder.ignoreNullValues);
               // The context and its jsonWriter are both flushed so buffered output reaches the
               // StringWriter before it is read; an IOException is swallowed, and the text written
               // up to that point is kept.
               textContext.write(payment);
               textContext.flush();
               textContext.jsonWriter.flush();
            } catch (IOException ignored) {
            }

            // The charset name comes from the string table, and an unsupported name raises
            // UnsupportedEncodingException, which the outer catch handles.
            bytes = writer.toString().getBytes(StringTable.lookup(10258));
         } else {
            PaymentBuilder builder = (PaymentBuilder) event.G;
            builder.getClass();
            Payment payment = new Payment(builder);
            EncoderRegistry collector = new EncoderRegistry();
            encoding.configure(collector);
            // The context receives copies of the collected maps, so later changes to the registry
            // cannot affect this encoding.
            HashMap objectEncoders = new HashMap<>(collector.encoders);
            HashMap valueEncoders = new HashMap<>(collector.lazyEncoders);
            UnknownSchema fallbackEncoder = collector.unknownEncoder;
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            try {
               ProtobufEncoderContext encoderContext = new ProtobufEncoderContext(stream, objectEncoders, valueEncoders, fallbackEncoder);
               // An encoder registered for Payment is required; without one an EncodingException
               // naming the class is thrown.
               ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(Payment.class);
               if (encoder == null) {
                  throw new EncodingException(StringTable.lookup(10259).concat(String.valueOf(Payment.class)));
               }

               encoder.encode(payment, encoderContext);
            } catch (IOException ignored) {
            }

            // If an IOException interrupted encoding, this holds only the bytes written before it.
            bytes = stream.toByteArray();
         }
      } catch (UnsupportedEncodingException e) {
         // Rethrown as an unchecked exception, so onEvent needs no checked-exception handling.
         throw new UnsupportedOperationException(StringTable.lookup(10260), e);
      }

      // Every payload gets EventPriority.VERY_LOW, whatever its level or format.
      return new EncodedEvent(bytes, EventPriority.VERY_LOW);
   }
}
