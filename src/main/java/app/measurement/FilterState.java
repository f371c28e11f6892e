/*
 * Holds per-filter results for one package and turns them into an AudienceResultProto. A state
 * starts either empty and marked new, or from stored bit sets, a timestamp map and a map of single
 * stored times, which the second constructor spreads into one-element lists. updateFromEvent
 * merges each FilterRunner into valueBits, stateBits, timestamps and timestampLists, all keyed by
 * filter id. buildProto then copies all four, plus the stored filterProto as previous data, into
 * the proto for one audience id. The MetricsHelper config decides, per package, whether times in
 * timestampLists are deduplicated.
 */
package app.measurement;

import app.storage.MetricsHelper;
import collection.ListMap;
import com.google.android.gms.internal.measurement.d8;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FilterState {
    /**
     * Per filter id, a list of times in seconds; written as property times, and sorted in place
     * whenever buildProto runs.
     */
    public final ListMap timestampLists;
    /**
     * One bit per filter id, written as the previous bits of the result.
     */
    public final BitSet stateBits;
    /**
     * Per filter id, the largest time in seconds seen so far; written as event times.
     */
    public final Map timestamps;
    public final MetricsHelper context;
    /**
     * Set only by the second constructor; buildProto adds it as previous data only when it is
     * non-null.
     */
    public com.google.android.gms.internal.measurement.FilterResultsProto filterProto;
    /**
     * One bit per filter id, written as the result bits.
     */
    public final BitSet valueBits;
    /**
     * True only for state made by the first constructor; copied into the proto as the new-audience
     * flag.
     */
    public final boolean isNewState;
    public final String packageName;

    /**
     * Starts an empty state for a package that has no earlier result, so filterProto stays null.
     */
    public FilterState(MetricsHelper context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        this.isNewState = true;
        this.valueBits = new BitSet();
        this.stateBits = new BitSet();
        this.timestamps = new ListMap();
        this.timestampLists = new ListMap();
    }

    /**
     * The bit sets and timestampMap are kept by reference rather than copied, so updates through
     * this object change the caller's objects too.
     */
    public FilterState(MetricsHelper context, String packageName, com.google.android.gms.internal.measurement.FilterResultsProto filterProto, BitSet valueBits, BitSet stateBits, ListMap timestampMap, ListMap state) {
        this.context = context;
        this.packageName = packageName;
        this.valueBits = valueBits;
        this.stateBits = stateBits;
        this.timestamps = timestampMap;
        this.timestampLists = new ListMap();
        // Each stored time becomes a one-element list so later events can append to it; a key
        // mapped to null yields a list holding null.
        Set<Integer> keys = state.keySet();
        for(int index : keys) {
            List<Long> timestamps = new ArrayList<>();
            Long state2 = (Long) state.getOrDefault(index, null);
            timestamps.add(state2);
            this.timestampLists.put(index, timestamps);
        }
        this.isNewState = false;
        this.filterProto = filterProto;
    }

    /**
     * Builds the result for filterId in two layers: a FilterResultsProto holding the current data,
     * then the outer AudienceResultProto around it. Every setter on a builder's message b is
     * preceded by the same check of the builder's c flag, which calls c() and clears the flag; a
     * setter added here should follow the same pattern.
     */
    public com.google.android.gms.internal.measurement.AudienceResultProto buildProto(int filterId) {
        com.google.android.gms.internal.measurement.MessageBuilder resultBuilder = com.google.android.gms.internal.measurement.AudienceResultProto.newBuilder();
        if(resultBuilder.c) {
            resultBuilder.c();
            resultBuilder.c = false;
        }

        com.google.android.gms.internal.measurement.AudienceResultProto.setAudienceId((com.google.android.gms.internal.measurement.AudienceResultProto) resultBuilder.b, filterId);
        if(resultBuilder.c) {
            resultBuilder.c();
            resultBuilder.c = false;
        }

        com.google.android.gms.internal.measurement.AudienceResultProto.setNewAudience((com.google.android.gms.internal.measurement.AudienceResultProto) resultBuilder.b, this.isNewState);
        if(this.filterProto != null) {
            if(resultBuilder.c) {
                resultBuilder.c();
                resultBuilder.c = false;
            }

            com.google.android.gms.internal.measurement.AudienceResultProto.setPreviousData((com.google.android.gms.internal.measurement.AudienceResultProto) resultBuilder.b, this.filterProto);
        }

        com.google.android.gms.internal.measurement.MessageBuilder filterBuilder = com.google.android.gms.internal.measurement.FilterResultsProto.newBuilder();
        // Bit sets are turned into lists of longs by MeasurementUtils.bitSetToLongs before being
        // added.
        List<Long> valueList = (List)MeasurementUtils.bitSetToLongs(this.valueBits);
        if(filterBuilder.c) {
            filterBuilder.c();
            filterBuilder.c = false;
        }

        com.google.android.gms.internal.measurement.FilterResultsProto.addAllResultBits((com.google.android.gms.internal.measurement.FilterResultsProto) filterBuilder.b, valueList);
        List<Long> stateList = (List)MeasurementUtils.bitSetToLongs(this.stateBits);
        if(filterBuilder.c) {
            filterBuilder.c();
            filterBuilder.c = false;
        }

        com.google.android.gms.internal.measurement.FilterResultsProto.addAllPreviousBits((com.google.android.gms.internal.measurement.FilterResultsProto) filterBuilder.b, stateList);
        Map timestamps = this.timestamps;
        List<com.google.android.gms.internal.measurement.EventFilterTimeProto> timestampProtos;
        if(timestamps == null) {
            timestampProtos = null;
        } else {
            timestampProtos = new ArrayList<>(timestamps.size());
            Set<Integer> keys = timestamps.keySet();
            // One EventFilterTimeProto per key of timestamps, carrying the filter id and its time
            // in seconds.
            for(int index2 : keys) {
                com.google.android.gms.internal.measurement.MessageBuilder timestamp = com.google.android.gms.internal.measurement.EventFilterTimeProto.newBuilder();
                if(timestamp.c) {
                    timestamp.c();
                    timestamp.c = false;
                }

                com.google.android.gms.internal.measurement.EventFilterTimeProto.setIndex((com.google.android.gms.internal.measurement.EventFilterTimeProto) timestamp.b, index2);
                long timestamp2 = (long) timestamps.get(index2);
                if(timestamp.c) {
                    timestamp.c();
                    timestamp.c = false;
                }

                com.google.android.gms.internal.measurement.EventFilterTimeProto.setTimestamp((com.google.android.gms.internal.measurement.EventFilterTimeProto) timestamp.b, timestamp2);
                timestampProtos.add((com.google.android.gms.internal.measurement.EventFilterTimeProto) timestamp.e());
            }
        }

        if(filterBuilder.c) {
            filterBuilder.c();
            filterBuilder.c = false;
        }

        com.google.android.gms.internal.measurement.FilterResultsProto.addAllEventTimes((com.google.android.gms.internal.measurement.FilterResultsProto) filterBuilder.b, timestampProtos);
        ListMap timestampLists = this.timestampLists;
        List<com.google.android.gms.internal.measurement.PropertyFilterTimesProto> timestampListProtos;
        if(timestampLists == null) {
            timestampListProtos = Collections.emptyList();
        } else {
            timestampListProtos = new ArrayList<>(timestampLists.size());
            Set<Integer> keys2 = timestampLists.keySet();
            for(int index2 : keys2) {
                com.google.android.gms.internal.measurement.MessageBuilder timestamp2 = com.google.android.gms.internal.measurement.PropertyFilterTimesProto.newBuilder();
                if(timestamp2.c) {
                    timestamp2.c();
                    timestamp2.c = false;
                }

                com.google.android.gms.internal.measurement.PropertyFilterTimesProto.setIndex((com.google.android.gms.internal.measurement.PropertyFilterTimesProto) timestamp2.b, index2);
                List<Long> timestampList = (List)timestampLists.getOrDefault(index2, null);
                if(timestampList != null) {
                    // The stored list itself is sorted, so after this call the state keeps its
                    // times in ascending order.
                    Collections.sort(timestampList);
                    if(timestamp2.c) {
                        timestamp2.c();
                        timestamp2.c = false;
                    }

                    com.google.android.gms.internal.measurement.PropertyFilterTimesProto.addAllTimestamps((com.google.android.gms.internal.measurement.PropertyFilterTimesProto) timestamp2.b, timestampList);
                }

                // A key whose list is null still gets an entry, with only its index set.
                timestampListProtos.add((com.google.android.gms.internal.measurement.PropertyFilterTimesProto) timestamp2.e());
            }
        }

        if(filterBuilder.c) {
            filterBuilder.c();
            filterBuilder.c = false;
        }

        com.google.android.gms.internal.measurement.FilterResultsProto.addAllPropertyTimes((com.google.android.gms.internal.measurement.FilterResultsProto) filterBuilder.b, timestampListProtos);
        if(resultBuilder.c) {
            resultBuilder.c();
            resultBuilder.c = false;
        }

        // The current data is finished only after both time lists are added, then placed in the
        // outer message.
        com.google.android.gms.internal.measurement.AudienceResultProto.setCurrentData((com.google.android.gms.internal.measurement.AudienceResultProto) resultBuilder.b, (com.google.android.gms.internal.measurement.FilterResultsProto)filterBuilder.e());
        return (com.google.android.gms.internal.measurement.AudienceResultProto)resultBuilder.e();
    }

    /**
     * merges one event into the state of its filter id, read through EventFilterProto for type 0 and
     * through PropertyFilterProto for any other type. A null flag or timestamp leaves that part of
     * the state as it was
     */
    public void updateFromEvent(FilterRunner event) {
        int filterId;
        boolean clearList;
        switch (event.type) {
            case 0:
                filterId = ((com.google.android.gms.internal.measurement.EventFilterProto) event.filter).s();
                break;
            default:
                filterId = ((com.google.android.gms.internal.measurement.PropertyFilterProto) event.filter).q();
        }
        // A null flag leaves the bit alone, while true or false sets or clears it, so a later
        // event can turn a bit back off.
        if(event.stateFlag != null) {
            this.stateBits.set(filterId, event.stateFlag);
        }

        if(event.valueFlag != null) {
            this.valueBits.set(filterId, event.valueFlag);
        }

        if(event.minTimestamp != null) {
            Map timestamps = this.timestamps;
            Long ts = (Long)timestamps.get(Integer.valueOf(filterId));
            // Milliseconds become whole seconds by truncation, and the stored value only moves
            // upward: with 3 stored, an event at 5000 ms stores 5, while one at 2999 ms gives 2
            // and is ignored.
            long seconds = event.minTimestamp / 1000L;
            if(ts == null || seconds > ts) {
                timestamps.put(filterId, Long.valueOf(seconds));
            }
        }

        if(event.timestamp != null) {
            ListMap tsf = this.timestampLists;

            List<Long> list = (List)tsf.getOrDefault(filterId, null);
            // The list is created and registered on first use, so the later steps always change
            // the map's own list.
            if(list == null) {
                list = new ArrayList<>();
                tsf.put(filterId, list);
            }

            switch (event.type) {
                case 0:
                    clearList = false;
                    break;
                default:
                    clearList = true;
            }

            // For any non-zero type the list is emptied first, so it ends up holding only this
            // event's time.
            if(clearList) {
                list.clear();
            }

            d8.b();

            // With the flag on, a type 0 filter for which w() is true also starts from an empty
            // list.
            if(this.context.getConfig().isEnabled(this.packageName, FeatureFlags.timestampDedupFlag)) {
                switch (event.type) {
                    case 0:
                        if(((com.google.android.gms.internal.measurement.EventFilterProto) event.filter).w()) {
                            list.clear();
                        }

                        break;
                    default:
                        break;
                }
            }

            d8.b();
            // With the flag on, a time already present is not added again: a list of [4] and an
            // event at 4200 ms stays [4], while with the flag off the same event gives [4, 4].
            if(this.context.getConfig().isEnabled(this.packageName, FeatureFlags.timestampDedupFlag)) {
                long seconds = event.timestamp / 1000L;
                if(!list.contains(seconds)) {
                    list.add(seconds);
                }
            }
            else {
                list.add(event.timestamp / 1000L);
            }
        }
    }
}
