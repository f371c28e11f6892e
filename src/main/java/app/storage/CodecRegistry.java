/*
 * Collects many unrelated callback implementations in one class that keeps no state. They cover
 * empty or null-returning option and mode handlers, a failure logger, a first-strong-character
 * text direction estimator, a resumable UTF-8 validator, task continuations that filter a Bundle
 * or turn a failed task into an IOException, a cursor-to-transport-context reader, a flag reader,
 * an InstallationIdStore factory, and one method that registers value classes with their encoders.
 * The class has no instance fields and its methods do not call one another, so there is no shared
 * state and no required call order. The only state that passes between calls is the int returned
 * by validateUtf8, which the caller feeds back as the state argument when it validates the next
 * bytes.
 */
package app.storage;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import app.data.TaskUtil;
import app.data.EventEncoder;
import app.data.ModelEncoder;
import app.data.ClientEncoder;
import app.data.LogEncoder;
import app.data.SessionEncoder;
import app.data.UserEncoder;
import app.data.DeviceEncoder;
import app.data.FontRequestCallback;
import app.data.DetectionStats;
import app.data.InputSize;
import app.data.DeviceState;
import app.data.CodecHolder;
import app.data.ReferenceEncoder;
import app.data.SignatureEncoder;
import app.data.TypefaceCallbackEncoder;
import app.data.DeviceInfoEncoder;
import app.data.EngineInfoEncoder;
import app.data.ModelInfoEncoder;
import app.data.LanguageInfoEncoder;
import app.data.ClientRecord;
import app.data.SessionEvent;
import app.data.DetectionInfo;
import app.data.InputFormat;
import app.data.BatchInfo;
import app.data.XmlDbUtils;
import app.data.EventSchema;
import app.data.PayloadSchema;
import app.data.StatusSchema;
import app.data.SessionSchema;
import app.data.ConfigSchema;
import app.data.ReportSchema;
import app.data.ClientSchema;
import app.data.TypefaceCallback;
import app.data.LogRecord;
import app.data.FailureRecord;
import app.data.FailureDetails;
import app.data.ChainMetrics;
import app.data.IntentRequestHandler;
import app.data.ThemeSchema;
import app.data.ExperimentSchema;
import app.data.MetricsSchema;
import app.data.RoutingSchema;
import app.data.LocationSchema;
import app.data.TimingSchema;
import app.data.NetworkSchema;
import app.data.DrawableStates;
import app.data.DeviceInfo;
import app.data.SessionInfo;
import app.data.UserInfo;
import app.data.DeviceSettings;
import app.data.EnvironmentInfo;
import app.data.ErrorSchema;
import app.data.ProtoSchemaEncoderA;
import app.data.ProtoSchemaEncoderB;
import app.data.ProtoSchemaEncoderC;
import app.data.ProtoSchemaEncoderD;
import app.data.ProtoSchemaEncoderE;
import app.data.FocusFinderHelper;
import app.data.LongSixTuple;
import app.data.RoutingInfo;
import app.data.EngineInfo;
import app.data.ModelInfo;
import app.data.ChainSummary;
import app.data.Constants;
import app.data.ProtoSchemaEncoderF;
import app.data.ProtoSchemaEncoderG;
import app.data.ProtoSchemaEncoderH;
import app.data.ProtoSchemaEncoderI;
import app.data.ProtoSchemaEncoderJ;
import app.data.ProtoSchemaEncoderK;
import app.data.ExperimentInfo;
import app.data.SchemaField;
import app.data.ImmutableSortedList;
import app.data.ConfigInfo;
import app.data.ReportInfo;
import app.data.ChainEntry;
import app.data.FontProviderHelper;
import app.data.DefaultBuffers;
import app.data.ChainSpec6A;
import app.data.ChainSpec3A;
import app.data.ChainSpec6B;
import app.data.ChainSpec4C;
import app.data.ChainSpec6C;
import app.data.ChainSpec3B;
import app.data.ArraySearch;
import app.data.PoolHolder;
import app.data.SchemaHeader;
import app.data.LocationInfo;
import app.data.SchemaEntry;
import app.data.SignalStats;
import app.data.FragmentAnimations;
import app.data.SyncHelper;
import app.data.ChainSpec3C;
import app.data.ChainSpec3D;
import app.data.ChainSpec7A;
import app.data.ChainSpec2A;
import app.data.ChainSpec2B;
import app.data.ChainSpec5A;
import app.data.ClientFactory;
import app.data.FeatureConstants;
import app.data.SchemaVersion;
import app.data.Placeholder;
import app.data.TimingInfo;
import app.data.HardwareInfo;
import app.data.ViewHolderBase;
import app.data.EditorInfoExtras;
import app.data.ChainSpec4A;
import app.data.ChainSpec3E;
import app.data.ChainSpec1A;
import app.data.ChainSpec4B;
import app.data.ChainSpec2C;
import app.data.ChainSpec8A;
import app.data.ChainParams;
import app.data.ChainOptions;
import app.data.SchemaList;
import app.data.SchemaRecord;
import app.data.ErrorCount;
import app.data.DefaultValues;
import app.data.TextTables;
import app.data.SignalEncoderB;
import app.data.PairEncoder;
import app.data.RecordEncoder2;
import app.data.SignalEncoderC;
import app.data.SignalEncoderD;
import app.data.ChainSettings;
import app.data.CacheKey;
import app.data.ChainGroup;
import app.data.ChainStep;
import app.data.DefaultHolder;
import app.data.LookupTables;
import app.data.SignalEncoderE;
import app.data.SignalEncoderF;
import app.data.SignalEncoderG;
import app.data.SingleFieldEncoder;
import app.data.SignalEncoderH;
import app.data.SignalEncoderI;
import app.data.ChainState;
import app.data.SignalThreshold;
import app.data.ChainItem;
import app.data.ChainStage;
import app.data.Attribute;
import app.data.LensInfo;
import app.data.XmlDbUtilsEncoder;
import app.data.ScanAreaEncoder;
import app.data.FutureResultsEncoder;
import app.data.PluginInfoEncoder;
import app.data.HardwareInfoEncoder;
import app.data.SignalConfig;
import app.data.FutureUtils;
import app.data.RecordC;
import app.data.ChainLink;
import app.data.ChainResult;
import app.data.LanguageInfo;
import app.data.ReportWrapper;
import app.data.ClientMetrics;
import app.data.CodecHolderEncoder;
import app.data.ScanModeEncoder;
import app.data.MemoryInfoEncoder;
import app.data.QualityInfoEncoder;
import app.data.QueueInfoEncoder;
import app.data.ErrorCountEncoder;
import app.data.SignalWindow;
import app.data.MemoryInfo;
import app.data.SignalReport;
import app.data.NetworkInfo;
import app.data.NodeInfo;
import app.data.CameraInfo;
import app.data.EnvironmentInfoEncoder;
import app.data.BooleanFlagsEncoder;
import app.data.RecordAEncoder;
import app.data.RegionInfoEncoder;
import app.data.AttributeEncoder;
import app.data.ScanArea;
import app.data.RecordA;
import app.data.SignalSummary;
import app.data.ClientInfo;
import app.data.Registry;
import app.data.PluginLoader;
import app.data.ConfigEncoder;
import app.data.SessionEncoder2;
import app.data.DeviceEncoder2;
import app.data.AppEncoder;
import app.data.ErrorEncoder;
import app.data.ScanMode;
import app.data.NetworkStats;
import app.data.ConfigHolder;
import app.data.SignalSample;
import app.data.ErrorReport;
import app.data.ViewListenerAdapter;
import app.data.ModelDescriptor;
import app.data.MetricEncoder;
import app.data.NetworkEncoder;
import app.data.EventEncoder2;
import app.data.MetaEncoder;
import app.data.MessageEncoder;
import app.data.BooleanFlags;
import app.data.PluginInfo;
import app.data.PerformanceStats;
import app.data.MetricData;
import app.data.XmlUtils;
import app.data.SessionEncoder3;
import app.data.AppEncoder2;
import app.data.DeviceEncoder3;
import app.data.EventEncoder3;
import app.data.LogEncoder3;
import app.data.MetricEncoder2;
import app.data.DialogHolder;
import app.data.DeviceProfile;
import app.data.QualityInfo;
import app.data.QueueInfo;
import app.data.Message;
import app.data.KeyHolder;
import app.data.ContextProvider;
import app.data.ViewHolderBaseEncoder;
import app.data.ConstantsEncoder;
import app.data.ExecutorFactoryEncoder;
import app.data.ViewportInfoEncoder;
import app.data.LatencyInfoEncoder;
import app.data.AlertHandler;
import app.data.DialogHolder2;
import app.data.ImportRequest;
import app.data.RegionInfo;
import app.data.RateInfo;
import app.data.AlertInfo;
import app.data.ChainConfig;
import app.data.ReferenceInfo;
import app.data.SyncHandler;
import app.data.UploadHandler;
import app.data.DownloadHandler;
import app.data.ImportHandler;
import app.data.ExportHandler;
import app.data.ReportHandler;
import app.data.ExecutorFactory;
import app.data.IndexRequest;
import app.data.AppRecord;
import app.data.SpeedInfo;
import app.data.ReportRequest;
import app.data.ErrorDialogs;
import app.data.BackupHandler;
import app.data.RestoreHandler;
import app.data.PurgeHandler;
import app.data.IndexHandler;
import app.data.CleanupHandler;
import app.data.EventHeaderEncoder;
import app.data.DialogHolder3;
import app.data.TrackingInfo;
import app.data.EventRecord;
import app.data.MetaInfo;
import app.data.ThemeInfo;
import app.data.LookupTablesEncoder;
import app.data.ProcessNameUtilEncoder;
import app.data.TrackingInfoEncoder;
import app.data.TextureInfoEncoder;
import app.data.ThresholdInfoEncoder;
import app.data.UsageInfo;
import app.data.EventEntry;
import app.data.LatencyInfo;
import app.data.EventHeader;
import app.data.Strategy;
import app.data.ReportWrapperEncoder;
import app.data.NameTablesEncoder;
import app.data.AppInfoEncoder;
import app.data.UsageInfoEncoder;
import app.data.ThroughputInfoEncoder;
import app.data.FrameInfoEncoder;
import app.data.VersionInfoEncoder;
import app.data.PurgeRequest;
import app.data.DeviceSummary;
import app.data.ViewportInfo;
import app.data.ExportRequest;
import app.data.VersionInfo;
import app.data.CompatUtils2;
import app.data.LogEncoder2;
import app.data.ClientMetricsEncoder;
import app.data.SessionEncoder4;
import app.data.DeviceEncoder4;
import app.data.ProtoOnlyEncoder;
import app.data.EventEncoder4;
import app.data.ProtoOnlyEncoderB;
import app.data.ProcessNameUtil;
import app.data.StartupInfo;
import app.data.CleanupRequest;
import app.data.ThresholdInfo;
import app.data.ProtoEnvelope;
import checks.Preconditions;
import app.data.RegistryEncoder;
import app.data.LensInfoEncoder;
import app.data.ResultInfoEncoder;
import app.data.StartupInfoEncoder;
import app.data.DetectionStatsEncoder;
import app.data.InputSizeEncoder;
import app.data.PipelineInfoEncoder;
import app.data.AppInfo;
import app.data.TeardownInfo;
import app.data.TextureInfo;
import app.data.LogBatch;
import app.data.PipelineInfo;
import app.data.ThemeAttributes;
import app.data.NodeInfoEncoder;
import app.data.CameraInfoEncoder;
import app.data.BatchInfoEncoder;
import app.data.TeardownInfoEncoder;
import app.data.DetectionInfoEncoder;
import app.data.InputFormatEncoder;
import app.data.PipelineStatsEncoder;
import app.data.SessionDetails;
import app.data.ThroughputInfo;
import app.data.FrameInfo;
import app.data.PipelineStats;
import app.data.ZigZag;
import app.data.ConfigEncoderV2;
import app.data.ConfigEncoderV3;
import app.data.ConfigEncoderV4;
import app.data.SessionEventEncoder;
import app.data.ThrowingEventEncoder;
import app.data.ThrowingDetailEncoder;
import app.data.ThrowingTransportCostEncoder;
import app.data.ResultInfo;
import app.data.ProtoMessage;
import app.data.EventDetails;
import app.data.FailureSummary;
import app.data.LogEvent;
import app.data.PerformanceStatsEncoder;
import app.data.RateInfoEncoder;
import app.data.SpeedInfoEncoder;
import app.data.SignalEncoderA;
import app.data.DefaultValuesEncoder;

import com.google.android.gms.internal.measurement.l7;
import com.google.android.gms.internal.measurement.n7;
import com.google.android.gms.internal.measurement.o7;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Utf8;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.l1_2;

import app.measurement.FeatureFlags;
import app.measurement.FlagSupplier;
import app.measurement.MeasurementCallback;

import components.ComponentContainer;
import components.ComponentFactory;

import app.proxy.StringTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import descriptors.Controller;
import descriptors.Encoding;
import descriptors.Options;

import surface.AccountStore;
import app.core2.InstallationIdStore;

import builders.ContextBuilder;
import encoderconfig.EncoderConfigurator;
import encoding.EncoderRegistry;
import persistence.EventStore;
import eventstore.StoreFunction;
import async.FutureResult;
import listeners.StatusListener;
import priorities.PriorityMapping;
import tasks.Continuation;
import tasks.FailureListener;
import tasks.SuccessContinuation;
import tasks.Task;
import events.EncodingName;
import transport.TransportListener;
import transport.TransportContext;

/**
 * Each interface method below works on its own. None of them calls another member of this class,
 * so one method can be changed without touching the others as long as its interface contract still
 * holds.
 */
public final class CodecRegistry implements DirectionEstimator, StoreFunction, FailureListener, ComponentFactory, l1_2, AccountStore, MeasurementCallback, FlagSupplier, Continuation, SuccessContinuation, EncoderConfigurator, StatusListener, Controller, TransportListener {
    /**
     * Ignores the mode, since nothing in this class reads it.
     */
    @Override
    public void setMode(int mode) {
    }

    /**
     * Always returns null, so code using this object through Controller must cope with having no
     * Options.
     */
    @Override
    public Options getOptions() {
        return null;
    }

    /**
     * Returns null for every key and never uses fallback, even when fallback is non-null.
     */
    @Override
    public String getValue(String key, String fallback) {
        return null;
    }

    /**
     * Discards the options, and getOptions still returns null afterwards.
     */
    @Override
    public void addOptions(Options options) {
    }

    /**
     * Discards the encoding without storing anything.
     */
    @Override
    public void addEncoding(Encoding encoding) {
    }

    @Override
    public void onFailure(Exception exc) {
        // Logs at error level with the stack trace of exc, using a tag and a message looked up
        // from StringTable. It does not rethrow, so handling of the failure ends here.
        Log.e(StringTable.get(19774), StringTable.get(19775), exc);
    }

    // Returns 1 for left-to-right, 0 for right-to-left, 2 while still undetermined.
    @Override
    public int estimateDirection(CharSequence sequence, int count) {
        // Scans only the first count characters. count must not exceed sequence.length(), or
        // charAt throws. A count of zero or less skips the loop and yields 2.
        int end = count + 0;
        // Starts undetermined. The loop condition stops at the first character that sets result to
        // 0 or 1, so only the first strong character decides the answer.
        int result = 2;
        for (int i = 0; i < end && result == 2; i++) {
            // Uses the java.lang.Character codes: 0 is left-to-right, 1 and 2 are right-to-left
            // and right-to-left Arabic, 14 and 15 are left-to-right embedding and override, and 16
            // and 17 are right-to-left embedding and override.
            byte directionality = Character.getDirectionality(sequence.charAt(i));
            DirectionHeuristic heuristic = DirectionHeuristics.DEFAULT;
            // A plain left-to-right character skips this block and reaches result = 1 below.
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    result = 0;
                    continue;
                }
                // Example: in "123abc" each digit has directionality 3 and hits default, so result
                // stays 2. Then 'a' has 0, sets result to 1 and ends the loop, and 1 is returned.
                switch (directionality) {
                    case 14:
                    case 15:
                        // Codes 14 and 15 break out of the switch instead of continuing, so they
                        // fall through to result = 1 just like a left-to-right letter.
                        break;
                    case 16:
                    case 17:
                        result = 0;
                        continue;
                    // Weak and neutral characters such as digits, spaces and punctuation leave the
                    // direction undetermined, and the scan moves on to the next character.
                    default:
                        result = 2;
                        continue;
                }
            }
            // Reached only for directionality 0, 14 or 15.
            result = 1;
        }
        // Still 2 when no strong character occurs in the scanned range.
        return result;
    }

    /**
     * These instances have no fields of their own, so each behaves exactly like any other
     * CodecRegistry and can be handed to code that needs any of the implemented interfaces.
     */
    public static final CodecRegistry sharedInstanceF = new CodecRegistry();
    public static final CodecRegistry sharedInstanceG = new CodecRegistry();
    public static final CodecRegistry sharedInstanceH = new CodecRegistry();
    public static final CodecRegistry sharedInstanceI = new CodecRegistry();
    public static final CodecRegistry sharedInstanceJ = new CodecRegistry();

    /**
     * Creates an instance that carries no state.
     */
    public CodecRegistry() {
    }

    // Validates UTF-8 bytes from index to limit, resuming from a partial-sequence state.
    // Returns 0 when complete, -1 when malformed, otherwise the pending state.
    public static int validateUtf8(int state, byte[] bytes, int index, int limit) {
        int valid = 0;
        int invalid = -1;
        // A non-zero state means an earlier call stopped inside a multi-byte character. That
        // character is finished from the new bytes first, and then the normal scan continues.
        if (state != 0) {
            // With no new bytes, the pending state is returned unchanged so the caller can try
            // again with more input.
            if (index >= limit) {
                return state;
            }
            // The low byte of state is the lead byte of the unfinished character, and its value
            // determines how many bytes the sequence needs.
            byte lead = (byte) state;
            int next;
            // A lead below -32 (0xE0 as a signed byte) starts a two-byte character, so only one
            // continuation byte is left to read.
            if (lead < -32) {
                // Leads from -128 to -63 are continuation bytes or the overlong 0xC0/0xC1 leads,
                // so they fail. This also rejects a stray continuation byte that an earlier call
                // returned as its pending state.
                if (lead < -62) {
                    return -1;
                }
                next = index + 1;
                // A continuation byte is 0x80 to 0xBF, which as a signed byte is -128 to -65, so
                // any value above -65 is not a continuation byte.
                if (bytes[index] > -65) {
                    return -1;
                }
            } else if (lead < -16) {
                // A lead from -32 to -17 starts a three-byte character. The lead is negative and
                // sign-extended, so when only the lead was stored, state >> 8 is -1 and its
                // inverse is 0, meaning the second byte must still come from the array. Otherwise
                // this recovers the stored second byte.
                byte second = (byte) ~(state >> 8);
                if (second == 0) {
                    int afterSecond = index + 1;
                    second = bytes[index];
                    // If the array ends right after the second byte, the character is still
                    // incomplete, and the state that Utf8.incompleteStateFor builds from lead and
                    // second is returned for the next call.
                    if (afterSecond >= limit) {
                        return Utf8.incompleteStateFor(lead, second);
                    }
                    index = afterSecond;
                }
                // Rejects a second byte that is not a continuation byte, an overlong form after
                // lead -32 (second below -96, that is below 0xA0), and a surrogate after lead -19
                // (0xED followed by 0xA0 or higher).
                if (second > -65 || lead == -32 && second < -96 || lead == -19 && second >= -96) {
                    return -1;
                }
                // The third byte completes the character and must also be a continuation byte.
                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            } else {
                // A lead of -16 or above starts a four-byte character. The second byte is
                // recovered from state in the same way as in the three-byte case.
                int second = (byte) ~(state >> 8);
                int third;
                if (second == 0) {
                    int afterSecond = index + 1;
                    second = bytes[index];
                    if (afterSecond >= limit) {
                        return Utf8.incompleteStateFor(lead, second);
                    }
                    index = afterSecond;
                    third = 0;
                } else {
                    // When lead and second are both stored, bits 16 and up of state hold the third
                    // byte sign-extended, so a non-zero value means it was already read. A
                    // continuation byte is never zero.
                    third = state >> 16;
                }
                if (third == 0) {
                    int afterThird = index + 1;
                    byte thirdByte = bytes[index];
                    // If the fourth byte is not available yet, the bytes read so far are packed by
                    // XORing lead, second << 8 and third << 16, and that packed value is returned.
                    // This happens only when lead is at most -12 and both later bytes are
                    // continuation bytes; otherwise the result is -1.
                    if (afterThird >= limit) {
                        CodecRegistry codec = Utf8.processor;
                        return lead <= -12 && second <= -65 && thirdByte <= -65 ? second << 8 ^ lead ^ thirdByte << 16 : invalid;
                    }
                    index = afterThird;
                    third = thirdByte;
                }
                if (second > -65) {
                    return -1;
                }
                // Adding 112, plus the lead's low four bits shifted to the top, lets one shift
                // test the second byte's range, because the sum must lie in 0 to 2^30 - 1.
                // Example: lead -16 (0xF0) adds 0, so second -112 (0x90) gives 0 and passes, while
                // -113 gives -1 and fails as overlong. Lead -12 (0xF4) adds 2^30, so only seconds
                // below -112 pass. Leads from -11 up always fail.
                second += 112;
                if (second + (lead << 28) >> 30 != 0 || third > -65) {
                    return -1;
                }
                // The fourth byte finishes the character.
                next = index + 1;
                if (bytes[index] > -65) {
                    return -1;
                }
            }
            // Moves past the completed character so the main scan starts on a character boundary.
            index = next;
        }
        // Fast path over bytes 0 to 127, each of which is a complete one-byte character.
        for (; index < limit && bytes[index] >= 0; index++) {}
        if (index < limit) {
            // Each pass consumes one whole character or returns, and every continue comes after
            // index is updated, so index always lands on a character boundary.
            while (index < limit) {
                int next = index + 1;
                byte lead = bytes[index];
                // Non-negative bytes are single-byte characters, and for them the loop only
                // advances index below.
                if (lead < 0) {
                    // Leads from -32 up start three- or four-byte characters.
                    if (lead >= -32) {
                        if (lead < -16) {
                            // Both continuation bytes must lie before limit. Otherwise the
                            // shortened sequence falls through to Utf8.incompleteStateFor, which
                            // produces the result for the cut-off tail.
                            if (next < limit - 1) {
                                int afterSecond = next + 1;
                                byte second = bytes[next];
                                // Applies the same second-byte rules as the resume path: it must
                                // be a continuation byte, at least 0xA0 after 0xE0, and below 0xA0
                                // after 0xED.
                                if (second <= -65 && (lead != -32 || second >= -96) && (lead != -19 || second < -96)) {
                                    // index moves past all three bytes before the third byte, read
                                    // at afterSecond, is checked.
                                    index = afterSecond + 1;
                                    if (bytes[afterSecond] > -65) {
                                        return -1;
                                    }
                                    continue;
                                }
                                return -1;
                            }
                        } else if (next < limit - 2) {
                            // Four-byte case: all three continuation bytes must lie before limit,
                            // or the code falls through to the shared incomplete exit below.
                            int afterSecond = next + 1;
                            int second = bytes[next];
                            if (second <= -65) {
                                // Applies the same shift-based range test to the second byte as
                                // the resume path.
                                second += 112;
                                if (second + (lead << 28) >> 30 == 0) {
                                    int afterThird = afterSecond + 1;
                                    if (bytes[afterSecond] <= -65) {
                                        // index moves past all four bytes, and then the fourth
                                        // byte, read at afterThird, is checked.
                                        index = afterThird + 1;
                                        if (bytes[afterThird] > -65) {
                                            return -1;
                                        }
                                        continue;
                                    }
                                    return -1;
                                }
                            }
                            return -1;
                        }
                        // Shared exit for three- and four-byte leads that are cut off. The
                        // incomplete tail starts at next, just after the lead.
                        return Utf8.incompleteStateFor(next, limit, bytes);
                    }
                    // When a two-byte lead is the last byte, the lead itself is returned as the
                    // pending state. A stray continuation byte here is therefore rejected only by
                    // the resume check of the next call.
                    if (next >= limit) {
                        return lead;
                    }
                    // Leads below -62 (0xC2) are stray continuation bytes or overlong two-byte
                    // forms and fail. Any other lead has its one continuation byte checked.
                    if (lead >= -62) {
                        index = next + 1;
                        if (bytes[next] <= -65) {
                            continue;
                        }
                    }
                    return -1;
                }
                index = next;
            }
            // Every byte up to limit formed a complete, well-formed character.
            return valid;
        }
        // Reached when the fast path alone consumed all bytes up to limit.
        return valid;
    }

    /**
     * More field-free instances, interchangeable with the ones above.
     */
    public static final CodecRegistry sharedInstanceK = new CodecRegistry();
    public static final CodecRegistry sharedInstanceL = new CodecRegistry();
    public static final CodecRegistry sharedInstanceM = new CodecRegistry();
    public static final CodecRegistry sharedInstanceN = new CodecRegistry();
    public static final CodecRegistry sharedInstanceO = new CodecRegistry();
    public static final CodecRegistry sharedInstanceP = new CodecRegistry();
    public static final CodecRegistry sharedInstanceQ = new CodecRegistry();
    public static final CodecRegistry sharedInstanceR = new CodecRegistry();

    /**
     * Ignores the argument, so the instance is the same as one from the no-argument constructor.
     */
    public CodecRegistry(Object arg) {
    }

    /**
     * Task continuation over a Bundle: a bundle that contains the key read from StringTable is
     * replaced by a null result, and any other bundle passes through unchanged.
     */
    @Override
    public Task then(Object value) {
        // Throws ClassCastException if the value is not a Bundle, while null casts without error.
        Bundle bundle = (Bundle) value;
        // Example: a null bundle makes hasKey false, so forResult(bundle) resolves with null,
        // which is the same outcome as a bundle that contains the key.
        boolean hasKey = bundle != null && bundle.containsKey(StringTable.get(19776));
        return hasKey ? TaskUtil.forResult(null) : TaskUtil.forResult(bundle);
    }

    @Override
    public Object continueWith(Task task) throws IOException {
        // A successful task's result is unwrapped and cast to Bundle, and nothing is logged.
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        String tag = StringTable.get(19777);
        // The debug message is built only when this tag is loggable at DEBUG, which avoids the
        // string work otherwise.
        if (Log.isLoggable(tag, Log.DEBUG)) {
            String valueOf = String.valueOf(task.getException());
            // The capacity is only a starting size. StringBuilder grows as needed, so a wrong
            // estimate costs an extra allocation but does not affect the output.
            int capacity = valueOf.length() + 22;
            Log.d(tag, new StringBuilder(capacity).append(StringTable.get(19778)).append(valueOf).toString());
        }
        // Always thrown for a failed task, whether or not the debug line was written. The task's
        // exception becomes the cause, so callers deal with only this checked type.
        throw new IOException(StringTable.get(19779), task.getException());
    }

    /**
     * Turns each remaining cursor row into a TransportContext, keeping row order, and returns them
     * in a new ArrayList. An empty cursor gives an empty list.
     */
    @Override
    public Object apply(Object value) {
        Cursor cursor = (Cursor) value;
        EncodingName encoding = EventStore.ENCODING;
        ArrayList arrayList = new ArrayList();
        // Starts from the cursor's current position and neither rewinds nor closes the cursor, so
        // the caller keeps ownership and must close it.
        while (cursor.moveToNext()) {
            ContextBuilder builder = TransportContext.builder();
            // Column indexes are fixed: 1 is the name, 2 the priority value and 3 the Base64
            // extras, and column 0 is not read. A change in the query's column order must be
            // mirrored here.
            builder.setName(cursor.getString(1));
            // PriorityMapping.fromValue converts the stored int back into a priority.
            builder.setPriority(PriorityMapping.fromValue(cursor.getInt(2)));
            String string = cursor.getString(3);
            // A null column means no extras. Otherwise Base64.decode with DEFAULT flags is used,
            // and it throws IllegalArgumentException on malformed text, which aborts the whole
            // read.
            builder.extras = string == null ? null : Base64.decode(string, Base64.DEFAULT);
            arrayList.add(builder.build());
        }
        return arrayList;
    }

    /**
     * Reads a Long through the static chain below and returns it. Either cast throws
     * ClassCastException if the object has a different type.
     */
    @Override
    public Object get() {
        List list = FeatureFlags.allFlags;
        ((n7) (o7) l7.b.a()).getClass();
        // longValue throws NullPointerException if c() yields null. The long is boxed again
        // because the method returns Object.
        return ((Long) n7.a.c()).longValue();
    }

    /**
     * Looks up the Context registered in the container and builds a new InstallationIdStore from
     * it on each call.
     */
    @Override
    public Object create(ComponentContainer container) {
        return new InstallationIdStore((Context) container.get(Context.class));
    }

    @Override
    public Rect getBounds() {
        // Returns a new Rect with all edges at 0 on every call, so callers may change it without
        // affecting later calls.
        return new Rect();
    }

    /**
     * Nothing to reset, because the class holds no state.
     */
    @Override
    public void reset() {
    }

    /**
     * Maps each value class to the shared INSTANCE of its encoder in the given registry. Nothing
     * is kept here, so the method can be applied to any number of registries, and all of them
     * receive the same encoder singletons. A new value type needs its own line here to be
     * registered.
     */
    public void registerEncoders(EncoderRegistry registry) {
        registry.registerEncoder(SessionEvent.class, SessionEventEncoder.INSTANCE);
        registry.registerEncoder(EventHeader.class, EventHeaderEncoder.INSTANCE);
        registry.registerEncoder(LogRecord.class, LogEncoder.INSTANCE);
        registry.registerEncoder(ImmutableSortedList.class, SessionSchema.INSTANCE);
        registry.registerEncoder(DeviceInfo.class, DeviceInfoEncoder.INSTANCE);
        registry.registerEncoder(RoutingInfo.class, RoutingSchema.INSTANCE);
        registry.registerEncoder(SessionDetails.class, SessionEncoder4.INSTANCE);
        registry.registerEncoder(AppInfo.class, AppInfoEncoder.INSTANCE);
        registry.registerEncoder(RecordA.class, RecordAEncoder.INSTANCE);
        registry.registerEncoder(SignalReport.class, SignalEncoderD.INSTANCE);
        registry.registerEncoder(ProcessNameUtil.class, ProcessNameUtilEncoder.INSTANCE);
        registry.registerEncoder(PurgeRequest.class, PurgeHandler.INSTANCE);
        registry.registerEncoder(FailureRecord.class, ThrowingEventEncoder.INSTANCE);
        registry.registerEncoder(ChainConfig.class, ChainSpec6B.INSTANCE);
        registry.registerEncoder(CacheKey.class, PairEncoder.INSTANCE);
        registry.registerEncoder(PoolHolder.class, ProtoSchemaEncoderH.INSTANCE);
        registry.registerEncoder(SessionInfo.class, SessionEncoder.INSTANCE);
        registry.registerEncoder(ChainStep.class, ChainSpec3B.INSTANCE);
        registry.registerEncoder(ChainStage.class, ChainSpec5A.INSTANCE);
        registry.registerEncoder(SchemaRecord.class, ProtoSchemaEncoderK.INSTANCE);
        registry.registerEncoder(RecordC.class, RecordEncoder2.INSTANCE);
        registry.registerEncoder(KeyHolder.class, PayloadSchema.INSTANCE);
        registry.registerEncoder(ConfigHolder.class, SingleFieldEncoder.INSTANCE);
        registry.registerEncoder(ChainLink.class, ChainSpec2C.INSTANCE);
        registry.registerEncoder(PerformanceStats.class, PerformanceStatsEncoder.INSTANCE);
        registry.registerEncoder(SignalSample.class, SignalEncoderH.INSTANCE);
        registry.registerEncoder(SignalSummary.class, SignalEncoderC.INSTANCE);
        registry.registerEncoder(FrameInfo.class, FrameInfoEncoder.INSTANCE);
        registry.registerEncoder(EventDetails.class, EventEncoder4.INSTANCE);
        registry.registerEncoder(InputFormat.class, InputFormatEncoder.INSTANCE);
        registry.registerEncoder(InputSize.class, InputSizeEncoder.INSTANCE);
        registry.registerEncoder(ChainOptions.class, ChainSpec4B.INSTANCE);
        registry.registerEncoder(FailureDetails.class, ThrowingDetailEncoder.INSTANCE);
        registry.registerEncoder(UserInfo.class, UserEncoder.INSTANCE);
        registry.registerEncoder(ModelInfo.class, ModelInfoEncoder.INSTANCE);
        registry.registerEncoder(ReportInfo.class, ReportSchema.INSTANCE);
        registry.registerEncoder(TimingInfo.class, TimingSchema.INSTANCE);
        registry.registerEncoder(SchemaEntry.class, ProtoSchemaEncoderE.INSTANCE);
        registry.registerEncoder(LogBatch.class, LogEncoder3.INSTANCE);
        registry.registerEncoder(IndexRequest.class, IndexHandler.INSTANCE);
        registry.registerEncoder(ExportRequest.class, ExportHandler.INSTANCE);
        registry.registerEncoder(LatencyInfo.class, LatencyInfoEncoder.INSTANCE);
        registry.registerEncoder(ThresholdInfo.class, ThresholdInfoEncoder.INSTANCE);
        registry.registerEncoder(ChainResult.class, ChainSpec8A.INSTANCE);
        registry.registerEncoder(DeviceState.class, DeviceEncoder.INSTANCE);
        registry.registerEncoder(ChainSettings.class, ChainSpec3D.INSTANCE);
        registry.registerEncoder(ClientFactory.class, ProtoSchemaEncoderG.INSTANCE);
        registry.registerEncoder(ArraySearch.class, ProtoSchemaEncoderA.INSTANCE);
        registry.registerEncoder(ChainParams.class, ChainSpec3A.INSTANCE);
        registry.registerEncoder(SignalConfig.class, SignalEncoderB.INSTANCE);
        registry.registerEncoder(ChainState.class, ChainSpec3E.INSTANCE);
        registry.registerEncoder(SignalWindow.class, SignalEncoderF.INSTANCE);
        registry.registerEncoder(ScanArea.class, ScanAreaEncoder.INSTANCE);
        registry.registerEncoder(ScanMode.class, ScanModeEncoder.INSTANCE);
        registry.registerEncoder(BooleanFlags.class, BooleanFlagsEncoder.INSTANCE);
        registry.registerEncoder(DialogHolder.class, SessionEncoder2.INSTANCE);
        registry.registerEncoder(CameraInfo.class, CameraInfoEncoder.INSTANCE);
        registry.registerEncoder(ModelDescriptor.class, ModelEncoder.INSTANCE);
        registry.registerEncoder(PluginLoader.class, ConfigEncoderV3.INSTANCE);
        registry.registerEncoder(DeviceProfile.class, DeviceEncoder3.INSTANCE);
        registry.registerEncoder(ResultInfo.class, ResultInfoEncoder.INSTANCE);
        registry.registerEncoder(ViewHolderBase.class, ViewHolderBaseEncoder.INSTANCE);
        registry.registerEncoder(FragmentAnimations.class, SyncHandler.INSTANCE);
        registry.registerEncoder(LongSixTuple.class, MetricsSchema.INSTANCE);
        registry.registerEncoder(DefaultHolder.class, BackupHandler.INSTANCE);
        registry.registerEncoder(DefaultValues.class, DefaultValuesEncoder.INSTANCE);
        registry.registerEncoder(CompatUtils2.class, ProtoSchemaEncoderF.INSTANCE);
        registry.registerEncoder(Strategy.class, ChainSpec6A.INSTANCE);
        registry.registerEncoder(ReportWrapper.class, ReportWrapperEncoder.INSTANCE);
        registry.registerEncoder(LogEvent.class, LogEncoder2.INSTANCE);
        registry.registerEncoder(XmlDbUtils.class, XmlDbUtilsEncoder.INSTANCE);
        registry.registerEncoder(CodecHolder.class, CodecHolderEncoder.INSTANCE);
        registry.registerEncoder(DefaultBuffers.class, AppEncoder2.INSTANCE);
        registry.registerEncoder(Constants.class, ConstantsEncoder.INSTANCE);
        registry.registerEncoder(ClientMetrics.class, ClientMetricsEncoder.INSTANCE);
        registry.registerEncoder(LensInfo.class, LensInfoEncoder.INSTANCE);
        registry.registerEncoder(EditorInfoExtras.class, UploadHandler.INSTANCE);
        registry.registerEncoder(SyncHelper.class, RestoreHandler.INSTANCE);
        registry.registerEncoder(LookupTables.class, LookupTablesEncoder.INSTANCE);
        registry.registerEncoder(TextTables.class, NameTablesEncoder.INSTANCE);
        registry.registerEncoder(ErrorCount.class, ErrorCountEncoder.INSTANCE);
        registry.registerEncoder(BatchInfo.class, BatchInfoEncoder.INSTANCE);
        registry.registerEncoder(ChainEntry.class, ChainSpec2A.INSTANCE);
        registry.registerEncoder(ChainSummary.class, ChainSpec4C.INSTANCE);
        registry.registerEncoder(ChainMetrics.class, ChainSpec7A.INSTANCE);
        registry.registerEncoder(HardwareInfo.class, HardwareInfoEncoder.INSTANCE);
        registry.registerEncoder(SignalStats.class, SignalEncoderI.INSTANCE);
        registry.registerEncoder(Attribute.class, AttributeEncoder.INSTANCE);
        registry.registerEncoder(DeviceSettings.class, DeviceEncoder2.INSTANCE);
        registry.registerEncoder(ClientInfo.class, ClientSchema.INSTANCE);
        registry.registerEncoder(NetworkInfo.class, NetworkSchema.INSTANCE);
        registry.registerEncoder(LanguageInfo.class, LanguageInfoEncoder.INSTANCE);
        registry.registerEncoder(ErrorReport.class, ErrorEncoder.INSTANCE);
        registry.registerEncoder(NetworkStats.class, NetworkEncoder.INSTANCE);
        registry.registerEncoder(TrackingInfo.class, TrackingInfoEncoder.INSTANCE);
        registry.registerEncoder(ExperimentInfo.class, ExperimentSchema.INSTANCE);
        registry.registerEncoder(SignalThreshold.class, SignalEncoderG.INSTANCE);
        registry.registerEncoder(ImportRequest.class, ImportHandler.INSTANCE);
        registry.registerEncoder(SchemaField.class, ProtoSchemaEncoderB.INSTANCE);
        registry.registerEncoder(ClientRecord.class, ClientEncoder.INSTANCE);
        registry.registerEncoder(TypefaceCallback.class, TypefaceCallbackEncoder.INSTANCE);
        registry.registerEncoder(FontRequestCallback.class, ConfigEncoderV4.INSTANCE);
        registry.registerEncoder(DrawableStates.class, StatusSchema.INSTANCE);
        registry.registerEncoder(SchemaVersion.class, ProtoSchemaEncoderI.INSTANCE);
        registry.registerEncoder(SchemaHeader.class, ProtoSchemaEncoderC.INSTANCE);
        registry.registerEncoder(FontProviderHelper.class, SessionEncoder3.INSTANCE);
        registry.registerEncoder(PipelineInfo.class, PipelineInfoEncoder.INSTANCE);
        registry.registerEncoder(FailureSummary.class, ThrowingTransportCostEncoder.INSTANCE);
        registry.registerEncoder(PipelineStats.class, PipelineStatsEncoder.INSTANCE);
        registry.registerEncoder(FocusFinderHelper.class, SignatureEncoder.INSTANCE);
        registry.registerEncoder(DialogHolder3.class, DownloadHandler.INSTANCE);
        registry.registerEncoder(ExecutorFactory.class, ExecutorFactoryEncoder.INSTANCE);
        registry.registerEncoder(DialogHolder2.class, MetricEncoder.INSTANCE);
        registry.registerEncoder(ProtoMessage.class, ProtoOnlyEncoder.INSTANCE);
        registry.registerEncoder(DetectionInfo.class, DetectionInfoEncoder.INSTANCE);
        registry.registerEncoder(DetectionStats.class, DetectionStatsEncoder.INSTANCE);
        registry.registerEncoder(ThemeInfo.class, ThemeSchema.INSTANCE);
        registry.registerEncoder(ErrorDialogs.class, ErrorSchema.INSTANCE);
        registry.registerEncoder(EngineInfo.class, EngineInfoEncoder.INSTANCE);
        registry.registerEncoder(Placeholder.class, ProtoSchemaEncoderD.INSTANCE);
        registry.registerEncoder(ConfigInfo.class, ConfigSchema.INSTANCE);
        registry.registerEncoder(LocationInfo.class, LocationSchema.INSTANCE);
        registry.registerEncoder(ThemeAttributes.class, ChainSpec3C.INSTANCE);
        registry.registerEncoder(Preconditions.class, ChainSpec4A.INSTANCE);
        registry.registerEncoder(ReportRequest.class, ReportHandler.INSTANCE);
        registry.registerEncoder(AlertInfo.class, AlertHandler.INSTANCE);
        registry.registerEncoder(VersionInfo.class, VersionInfoEncoder.INSTANCE);
        registry.registerEncoder(ProtoEnvelope.class, ProtoOnlyEncoderB.INSTANCE);
        registry.registerEncoder(QueueInfo.class, QueueInfoEncoder.INSTANCE);
        registry.registerEncoder(MetaInfo.class, MetaEncoder.INSTANCE);
        registry.registerEncoder(RateInfo.class, RateInfoEncoder.INSTANCE);
        registry.registerEncoder(SpeedInfo.class, SpeedInfoEncoder.INSTANCE);
        registry.registerEncoder(MemoryInfo.class, MemoryInfoEncoder.INSTANCE);
        registry.registerEncoder(EnvironmentInfo.class, EnvironmentInfoEncoder.INSTANCE);
        registry.registerEncoder(IntentRequestHandler.class, ConfigEncoder.INSTANCE);
        registry.registerEncoder(FutureUtils.class, FutureResultsEncoder.INSTANCE);
        registry.registerEncoder(FeatureConstants.class, ChainSpec1A.INSTANCE);
        registry.registerEncoder(SchemaList.class, ProtoSchemaEncoderJ.INSTANCE);
        registry.registerEncoder(ChainItem.class, ChainSpec2B.INSTANCE);
        registry.registerEncoder(ChainGroup.class, ChainSpec6C.INSTANCE);
        registry.registerEncoder(TaskUtil.class, SignalEncoderA.INSTANCE);
        registry.registerEncoder(ZigZag.class, SignalEncoderE.INSTANCE);
        registry.registerEncoder(AppRecord.class, AppEncoder.INSTANCE);
        registry.registerEncoder(EventRecord.class, EventEncoder2.INSTANCE);
        registry.registerEncoder(EventEntry.class, EventEncoder3.INSTANCE);
        registry.registerEncoder(XmlUtils.class, ConfigEncoderV2.INSTANCE);
        registry.registerEncoder(ViewListenerAdapter.class, EventEncoder.INSTANCE);
        registry.registerEncoder(PluginInfo.class, PluginInfoEncoder.INSTANCE);
        registry.registerEncoder(QualityInfo.class, QualityInfoEncoder.INSTANCE);
        registry.registerEncoder(RegionInfo.class, RegionInfoEncoder.INSTANCE);
        registry.registerEncoder(Registry.class, RegistryEncoder.INSTANCE);
        registry.registerEncoder(NodeInfo.class, NodeInfoEncoder.INSTANCE);
        registry.registerEncoder(ViewportInfo.class, ViewportInfoEncoder.INSTANCE);
        registry.registerEncoder(CleanupRequest.class, CleanupHandler.INSTANCE);
        registry.registerEncoder(TextureInfo.class, TextureInfoEncoder.INSTANCE);
        registry.registerEncoder(ThroughputInfo.class, ThroughputInfoEncoder.INSTANCE);
        registry.registerEncoder(ReferenceInfo.class, ReferenceEncoder.INSTANCE);
        registry.registerEncoder(ContextProvider.class, EventSchema.INSTANCE);
        registry.registerEncoder(Message.class, MessageEncoder.INSTANCE);
        registry.registerEncoder(MetricData.class, MetricEncoder2.INSTANCE);
        registry.registerEncoder(UsageInfo.class, UsageInfoEncoder.INSTANCE);
        registry.registerEncoder(StartupInfo.class, StartupInfoEncoder.INSTANCE);
        registry.registerEncoder(DeviceSummary.class, DeviceEncoder4.INSTANCE);
        registry.registerEncoder(TeardownInfo.class, TeardownInfoEncoder.INSTANCE);
    }

    /**
     * Wall-clock milliseconds since the epoch. The value can jump when the device clock changes,
     * so it suits timestamps but not measuring durations.
     */
    public long timestampMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public FutureResult requestItems(int first, int second, List items) {
        // Ignores first, second and items, and returns the FutureUtils.immediate result built from
        // an empty, immutable list.
        return FutureUtils.immediate(Collections.emptyList());
    }
}
