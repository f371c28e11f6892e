/*
 * Runs one of many small jobs, chosen by the integer kind fixed at construction, over three
 * untyped slots (target, first and second) that each case casts to the types it expects. The jobs
 * include delivering callback results, running a callable and posting its result back through a
 * Handler, replaying lifecycle callbacks, and reading install referrer data over a binder to log a
 * campaign event. Others store default event parameters, fetch an app instance id for a waiting
 * thread or a receiver, load web pages with cookies, evaluate scripts, show a biometric prompt and
 * fill a loading dialog. The two constructors fill the slots in different orders, so which
 * constructor is used decides where each argument lands.
 */
package app.tasks;

import android.app.job.JobParameters;
import android.content.ContentValues;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteException;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.biometric.BiometricFragment;
import androidx.biometric.BiometricViewModel;
import androidx.biometric.ShowPromptForAuthenticationRunnable;
import androidx.biometric.t_2;
import androidx.fragment.app.FragmentManager;

import auth.AuthenticatorSupport;

import binder.RemoteProxy;

import app.webview.BridgeAction;
import app.webview.JsInterface;
import app.webview.BrowserController;

import callbacks.ResultCallback;

import checks.Preconditions;

import tasks.ErrorReporter;

import app.bind.ServiceBinder;

import app.dialog.LoadingDialogTask;

import app.data.FontRequestCallback;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.measurement.BundleReceiver;
import com.google.android.gms.internal.measurement.h8;
import com.google.android.gms.internal.measurement.i8;
import com.google.android.gms.internal.measurement.Codecs;
import com.google.android.gms.internal.measurement.r7;
import com.google.android.gms.internal.measurement.ParamNameIterator;
import com.google.android.gms.internal.measurement.EventBuilder;
import com.google.android.gms.internal.measurement.EventProto;
import com.google.android.gms.internal.measurement.EventParamBuilder;
import com.google.android.gms.internal.measurement.InstallReferrerService;
import com.google.android.gms.internal.measurement.EventParamProto;

import handlers.ExternalHandle;

import app.support.BindingHandler;

import intents.IntentTask;

import api.internal.LifecycleFragment;
import lifecycle.LifecycleTarget;

import app.measurement.AppMetadata;
import app.measurement.ConditionalEvent;
import app.measurement.AppEventHandler;
import app.measurement.AppMeasurementImpl;
import app.measurement.EventBundleHelper;
import app.measurement.EventParams;
import app.measurement.EventParcel;
import app.measurement.AppContext;
import app.measurement.AppMeasurementService;
import app.measurement.ErrorCode;
import app.measurement.ErrorLogger;
import app.measurement.Logger2;
import app.measurement.MeasurementServiceClient;
import app.measurement.PreferenceStore;
import app.measurement.TaskScheduler;
import app.measurement.FeatureFlags;
import measurement.JobFinishedListener;
import app.measurement.MeasurementDatabase;
import app.measurement.UploadService;
import app.measurement.MeasurementUtils;
import app.measurement.NameFormatter;
import app.measurement.ServiceLink;
import app.measurement.UserAttribute;

import app.settings.LocaleManager;

import app.proxy.StringTable;

import app.token.MultiTypeHolder;

import app.camera2.XmlConfigLoader;

import views.ViewAction;

import hu.elvilix.erste.mobilapp.browser.LocalBrowser;
import hu.elvilix.erste.mobilapp.browser.VicaBrowser;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

/** Runnable whose work is selected by {@link #kind}. */
public final class DispatchTask implements Runnable {
	/**
	 * Selects the branch in run; any value without its own case, including negatives, falls to
	 * showAmount.
	 */
	public final int kind;
	/**
	 * The three slots carry whatever objects the selected case needs; a value of the wrong type
	 * fails with ClassCastException only when run reaches that cast.
	 */
	public final Object target;
	public final Object first;
	public final Object second;

	/**
	 * Stores its arguments in order, as target, first and second.
	 */
	public DispatchTask(Object targetList, Object source, Object callbackWrapper, int kind) {
		this.kind = kind;
		this.target = targetList;
		this.first = source;
		this.second = callbackWrapper;
	}

	/**
	 * Unlike the other constructor, the leading argument goes to first and the third to target,
	 * and the trailing int is not stored.
	 */
	public DispatchTask(Object callback, Object result, Object target, int kind, int placeholder) {
		this.kind = kind;
		this.first = callback;
		this.second = result;
		this.target = target;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				// A null owner on the holder drops the typeface without calling anything.
				BindingHandler holder = (BindingHandler) first;
				Typeface typeface = (Typeface) second;
				FontRequestCallback callback = (FontRequestCallback) holder.owner;
				if (callback != null) {
					callback.onSuccess(typeface);
				}
				return;
			}
			// Delivers second as the result to the callback held in first, on whatever thread runs
			// this task.
			case 1:
				((ResultCallback) first).onResult(second);
				return;
			case 2: {
				// Runs the callable and posts its result (null on failure) back through the handler.
				Object result = null;
				try {
					result = ((Callable) first).call();
				} catch (Exception e) {}
				// The four-argument constructor puts the callback in first and the result in
				// second, matching what kind 1 reads, so the callback runs on the handler's thread
				// rather than the one that ran the callable.
				ResultCallback callback = (ResultCallback) second;
				((Handler) target).post(new DispatchTask(this, callback, result, 1));
				return;
			}
			case 3: {
				LifecycleTarget lifecycleTarget = (LifecycleTarget) target;
				lifecycleTarget.getClass();
				lifecycleTarget.getClass();
				lifecycleTarget.getClass();
				lifecycleTarget.getClass();
				lifecycleTarget.getClass();
				return;
			}
			case 4: {
				LifecycleFragment fragment = (LifecycleFragment) target;
				int state = fragment.state;
				Object callbackObject = first;
				// Replays callbacks up to the fragment's current state, in rising order. Example:
				// state 3 calls c, f and d but not g; state 0 calls none. The bundle passed to c
				// is null when the fragment holds no saved bundle.
				if (state > 0) {
					LifecycleCallback callback = (LifecycleCallback) callbackObject;
					Bundle bundle = null;
					Bundle savedState = fragment.savedBundle;
					if (savedState != null) {
						// The saved state is looked up under the key carried in second.
						bundle = savedState.getBundle((String) second);
					}
					callback.c(bundle);
				}
				if (fragment.state >= 2) {
					((LifecycleCallback) callbackObject).f();
				}
				if (fragment.state >= 3) {
					((LifecycleCallback) callbackObject).d();
				}
				if (fragment.state >= 4) {
					((LifecycleCallback) callbackObject).g();
				}
				if (fragment.state >= 5) {
					((LifecycleCallback) callbackObject).getClass();
				}
				return;
			}
			case 5: {
				ServiceLink connection = (ServiceLink) target;
				BindingHandler holder = connection.handler;
				String packageName = connection.name;
				InstallReferrerService referrerService = (InstallReferrerService) first;
				ServiceConnection serviceConnection = (ServiceConnection) second;
				TaskScheduler scheduler = ((AppContext) holder.owner).scheduler;
				AppContext.checkInitialized(scheduler);
				// Both the binder call and the parsing below must run on the scheduler's worker
				// thread.
				scheduler.checkOnWorkerThread();
				BaseBundle response;
				// Without a service the job only warns and skips straight to the unbind step with
				// no response.
				if (referrerService == null) {
					Logger2 logger = ((AppContext) holder.owner).logger;
					AppContext.checkInitialized(logger);
					String message = StringTable.decode(8133);
					logger.warning.log(message);
					response = null;
				} else {
					Bundle request = new Bundle();
					request.putString(StringTable.decode(8134), packageName);
					try {
						RemoteProxy proxy = (com.google.android.gms.internal.measurement.InstallReferrerServiceProxy) referrerService;
						Parcel data = proxy.obtainParcel();
						Codecs.writeParcelable(data, request);
						// Sends the request bundle, holding the package name, with transaction
						// code 1; the reply parcel is recycled once the Bundle has been read from
						// it.
						Parcel reply = proxy.transact(data, 1);
						response = (Bundle) Codecs.createParcelable(reply, Bundle.CREATOR);
						reply.recycle();
						if (response == null) {
							Logger2 logger = ((AppContext) holder.owner).logger;
							AppContext.checkInitialized(logger);
							logger.error.log(StringTable.decode(8135));
							response = null;
						}
					} catch (Exception e) {
						Logger2 logger = ((AppContext) holder.owner).logger;
						AppContext.checkInitialized(logger);
						String message = e.getMessage();
						logger.error.logValue(message, StringTable.decode(8136));
						response = null;
					}
				}
				TaskScheduler workerScheduler = ((AppContext) holder.owner).scheduler;
				AppContext.checkInitialized(workerScheduler);
				workerScheduler.checkOnWorkerThread();
				// The labelled block lets the missing click-timestamp case abandon the campaign
				// event while still reaching the unbind step.
				logCampaign: {
					if (response != null) {
						// The stored value is scaled by 1000, so 5 becomes 5000; a missing key
						// reads as 0 and takes the warning branch, logging no event.
						long installBegin = response.getLong(StringTable.decode(8137), 0L) * 1000L;
						if (installBegin == 0L) {
							Logger2 logger = ((AppContext) holder.owner).logger;
							AppContext.checkInitialized(logger);
							String message = StringTable.decode(8138);
							logger.warning.log(message);
						} else {
							String referrer = response.getString(StringTable.decode(8139));
							if (referrer != null && !referrer.isEmpty()) {
								Logger2 referrerLogger = ((AppContext) holder.owner).logger;
								AppContext.checkInitialized(referrerLogger);
								String referrerMessage = StringTable.decode(8140);
								referrerLogger.debug.logValue(referrer, referrerMessage);
								EventBundleHelper utils = ((AppContext) holder.owner).eventHelper;
								AppContext.checkNotNull(utils);
								int length = referrer.length();
								String prefix = StringTable.decode(8141);
								// The referrer is appended to a fixed prefix and parsed as a Uri
								// so the helper can pull its parameters into a Bundle; a null
								// Bundle is logged as a parse error.
								Bundle campaignParams = utils.extractUriParams(Uri.parse(length != 0 ? prefix.concat(referrer) : new String(prefix)));
								if (campaignParams != null) {
									String source = campaignParams.getString(StringTable.decode(8143));
									// When the source is present and matches neither of two
									// values, ignoring case, a click timestamp becomes required
									// and is added to the params; a zero value ends the campaign
									// step.
									if (source != null && !StringTable.decode(8144).equalsIgnoreCase(source)
											&& !StringTable.decode(8145).equalsIgnoreCase(source)) {
										long clickTimestamp = response.getLong(StringTable.decode(8146), 0L) * 1000L;
										if (clickTimestamp == 0L) {
											Logger2 clickLogger = ((AppContext) holder.owner).logger;
											AppContext.checkInitialized(clickLogger);
											String clickMessage = StringTable.decode(8147);
											clickLogger.error.log(clickMessage);
											break logCampaign;
										}
										campaignParams.putLong(StringTable.decode(8148), clickTimestamp);
									}
									PreferenceStore preferences = ((AppContext) holder.owner).preferences;
									AppContext.checkNotNull(preferences);
									// An install timestamp equal to the stored one is taken as
									// already handled, so the same referrer response logs its
									// event only once.
									if (installBegin == preferences.installReferrerTimestamp.get()) {
										Logger2 loggedLogger = ((AppContext) holder.owner).logger;
										AppContext.checkInitialized(loggedLogger);
										String loggedMessage = StringTable.decode(8149);
										loggedLogger.debug.log(loggedMessage);
									} else {
										((h8) i8.b.a()).getClass();
										// The event is logged when the flag is off, or when it is
										// on and this is the primary process.
										if (!((AppContext) holder.owner).config.isEnabled(null, FeatureFlags.campaignCheck)
												|| ((AppContext) holder.owner).isPrimaryProcess()) {
											PreferenceStore storedPreferences = ((AppContext) holder.owner).preferences;
											AppContext.checkNotNull(storedPreferences);
											// The timestamp is stored before logging, so a later
											// response carrying the same value takes the
											// already-handled branch above.
											storedPreferences.installReferrerTimestamp.set(installBegin);
											Logger2 campaignLogger = ((AppContext) holder.owner).logger;
											AppContext.checkInitialized(campaignLogger);
											String campaignMessage = StringTable.decode(8150);
											ErrorLogger channel = campaignLogger.debug;
											String origin = StringTable.decode(8151);
											channel.logValue(origin, campaignMessage);
											campaignParams.putString(StringTable.decode(8152), origin);
											AppMeasurementImpl eventLogger = ((AppContext) holder.owner).appMeasurement;
											AppContext.checkInitialized(eventLogger);
											eventLogger.logEvent(StringTable.decode(8153), StringTable.decode(8154), campaignParams);
										}
									}
								} else {
									Logger2 parseLogger = ((AppContext) holder.owner).logger;
									AppContext.checkInitialized(parseLogger);
									String parseMessage = StringTable.decode(8142);
									parseLogger.error.log(parseMessage);
								}
							} else {
								Logger2 logger = ((AppContext) holder.owner).logger;
								AppContext.checkInitialized(logger);
								String message = StringTable.decode(8155);
								logger.error.log(message);
							}
						}
					}
				}
				// Runs after every path, including failed or skipped campaign handling, so the
				// binding never outlives this job.
				if (serviceConnection != null) {
					ServiceBinder.getInstance().unbind(((AppContext) holder.owner).context, serviceConnection);
				}
				return;
			}
			// Cleans a copy of the parameter bundle, serializes what remains and writes it with
			// the app id as one row.
			case 6: {
				AppMeasurementService bridge = (AppMeasurementService) first;
				AppMetadata appInfo = (AppMetadata) second;
				Bundle parameters = (Bundle) target;
				MeasurementDatabase database = bridge.appMeasurement.getDatabase();
				String appId = appInfo.appId;
				database.checkOnWorkerThread();
				database.ensureOpen();
				AppContext context = database.context;
				Preconditions.checkNotEmpty(appId);
				Preconditions.checkNotEmpty(StringTable.decode(8123));
				TextUtils.isEmpty(StringTable.decode(8124));
				EventParams eventParams;
				if (parameters != null && !parameters.isEmpty()) {
					// Working on a copy leaves the caller's bundle untouched while entries are
					// removed during iteration.
					Bundle copy = new Bundle(parameters);
					Iterator<String> iterator = copy.keySet().iterator();
					// Null names and values the helper rejects are removed through the iterator;
					// accepted values are written back in their normalized form, and the continue
					// skips the removal.
					while (iterator.hasNext()) {
						String name = iterator.next();
						if (name == null) {
							Logger2 logger = context.logger;
							AppContext.checkInitialized(logger);
							String message = StringTable.decode(8125);
							logger.error.log(message);
						} else {
							EventBundleHelper utils = context.eventHelper;
							AppContext.checkNotNull(utils);
							Object value = utils.normalizeParamValue(copy.get(name), name);
							if (value != null) {
								EventBundleHelper typedUtils = context.eventHelper;
								AppContext.checkNotNull(typedUtils);
								typedUtils.putTypedValue(copy, name, value);
								continue;
							}
							Logger2 logger = context.logger;
							AppContext.checkInitialized(logger);
							NameFormatter formatter = context.nameFormatter;
							AppContext.checkNotNull(formatter);
							String formattedName = formatter.formatParamName(name);
							logger.warning.logValue(formattedName, StringTable.decode(8126));
						}
						iterator.remove();
					}
					eventParams = new EventParams(copy);
				} else {
					// A null or empty bundle still produces a row, holding an empty parameter
					// list.
					eventParams = new EventParams(new Bundle());
				}
				MeasurementUtils writer = database.getUtils();
				EventBuilder builder = EventProto.G();
				if (builder.c) {
					builder.c();
					builder.c = false;
				}
				EventProto.y(0L, (EventProto) builder.b);
				ParamNameIterator keys = new ParamNameIterator(eventParams);
				// Each remaining key becomes one parameter entry whose value is written by the
				// database's utils.
				while (keys.hasNext()) {
					String key = (String) keys.next();
					EventParamBuilder param = EventParamProto.newBuilder();
					param.setName(key);
					writer.setParamValue(param, eventParams.bundle.get(key));
					builder.i(param);
				}
				byte[] serializedParams = ((EventProto) builder.e()).b();
				Logger2 logger = database.getLogger();
				String formattedAppId = database.getLogFormatter().formatAppId(appId);
				Integer paramSize = serializedParams.length;
				logger.debug.logValues(StringTable.decode(8127), formattedAppId, paramSize);
				ContentValues values = new ContentValues();
				values.put(StringTable.decode(8128), appId);
				values.put(StringTable.decode(8129), serializedParams);
				try {
					// Conflict algorithm 5 is SQLiteDatabase.CONFLICT_REPLACE, so an existing row
					// with the same unique key is replaced; a return of -1 means the insert failed
					// and is only logged.
					if (database.getWritableDb().insertWithOnConflict(StringTable.decode(8130), null, values, 5) == -1L) {
						ErrorLogger channel = database.getLogger().error;
						String message = StringTable.decode(8131);
						channel.logValue(Logger2.forLogging(appId), message);
					}
				} catch (SQLiteException e) {
					Logger2 errorLogger = database.getLogger();
					ErrorCode loggableAppId = Logger2.forLogging(appId);
					errorLogger.error.logValues(StringTable.decode(8132), loggableAppId, e);
				}
				return;
			}
			case 7: {
				AppMeasurementService bridge = (AppMeasurementService) target;
				bridge.appMeasurement.checkInitialized();
				ConditionalEvent property = (ConditionalEvent) first;
				Object value = property.property.getValue();
				Object appInfo = second;
				// A property with no value goes to processConditionalProperty and one with a value
				// goes to storeConditionalProperty; user attributes in kind 10 split the same way.
				if (value == null) {
					bridge.appMeasurement.processConditionalProperty(property, (AppMetadata) appInfo);
				} else {
					bridge.appMeasurement.storeConditionalProperty(property, (AppMetadata) appInfo);
				}
				return;
			}
			case 8: {
				AppMeasurementService bridge = (AppMeasurementService) target;
				bridge.appMeasurement.checkInitialized();
				bridge.appMeasurement.dispatchAppInfo((EventParcel) first, (String) second);
				return;
			}
			case 9: {
				AppMeasurementService bridge = (AppMeasurementService) target;
				EventParcel event = (EventParcel) first;
				bridge.getClass();
				boolean filtered = false;
				String eventName = event.name;
				// Only events with one specific name are checked, and only when their params carry
				// at least one entry.
				if (StringTable.decode(8117).equals(eventName)) {
					EventParams params = event.params;
					if (params != null && params.bundle.size() != 0) {
						String key = StringTable.decode(8118);
						String source = params.bundle.getString(key);
						filtered = StringTable.decode(8119).equals(source) || StringTable.decode(8120).equals(source);
					}
				}
				if (filtered) {
					Logger2 logger = bridge.appMeasurement.getLogger();
					String description = event.toString();
					logger.info.logValue(description, StringTable.decode(8121));
					// A matching event is logged, then replaced by one with a different name that
					// keeps the original params, origin and timestamp.
					event = new EventParcel(StringTable.decode(8122), event.params, event.origin, event.timestamp);
				}
				bridge.appMeasurement.checkInitialized();
				bridge.appMeasurement.handleEvent(event, (AppMetadata) second);
				return;
			}
			case 10: {
				AppMeasurementService bridge = (AppMeasurementService) target;
				bridge.appMeasurement.checkInitialized();
				UserAttribute attribute = (UserAttribute) first;
				Object value = attribute.getValue();
				Object appInfo = second;
				if (value == null) {
					bridge.appMeasurement.setUserAttribute(attribute, (AppMetadata) appInfo);
				} else {
					bridge.appMeasurement.storeUserProperty(attribute, (AppMetadata) appInfo);
				}
				return;
			}
			case 11: {
				AtomicReference reference = (AtomicReference) first;
				// Holds the reference's monitor for the whole job, so a thread waiting on it sees
				// the final value once notified.
				synchronized (reference) {
					MeasurementServiceClient client = (MeasurementServiceClient) target;
					try {
						r7.b();
						// Proceeds when the consent flag is off or consent is granted; otherwise
						// both stores and the reference are cleared to null.
						if (!client.getConfig().isEnabled(null, FeatureFlags.consentCheck)
								|| client.getPreferenceStore().getConsentSettings().isGranted()) {
							UploadService service = client.service;
							// With no service the error is logged and the reference keeps whatever
							// it held before.
							if (service == null) {
								client.getLogger().error.log(StringTable.decode(8115));
							} else {
								// A non-null id is kept in the primary store and the preference
								// store before the alarm is reset.
								reference.set(service.getAppInstanceId((AppMetadata) second));
								String instanceId = (String) reference.get();
								if (instanceId != null) {
									client.getPrimaryStore().setAppInstanceId(instanceId);
									client.getPreferenceStore().appInstanceId.setValue(instanceId);
								}
								client.resetAlarm();
							}
						} else {
							client.getLogger().verbose.log(StringTable.decode(8114));
							client.getPrimaryStore().setAppInstanceId(null);
							client.getPreferenceStore().appInstanceId.setValue(null);
							reference.set(null);
						}
					} catch (RemoteException e) {
						client.getLogger().error.logValue(e, StringTable.decode(8116));
					} finally {
						// Wakes the thread waiting on the reference.
						reference.notify();
					}
				}
				return;
			}
			case 12: {
				String failureMessage = StringTable.decode(8112);
				Object resultReceiver = second;
				MeasurementServiceClient client = (MeasurementServiceClient) target;
				// Stays null when consent is denied, no service is bound or the remote call fails,
				// and that null is what the receiver gets.
				String instanceId = null;
				try {
					r7.b();
					if (client.getConfig().isEnabled(null, FeatureFlags.consentCheck)
							&& !client.getPreferenceStore().getConsentSettings().isGranted()) {
						client.getLogger().verbose.log(StringTable.decode(8113));
						client.getPrimaryStore().setAppInstanceId(null);
						client.getPreferenceStore().appInstanceId.setValue(null);
					} else {
						UploadService service = client.service;
						if (service == null) {
							client.getLogger().error.log(failureMessage);
						} else {
							// Here the metadata comes from first, where kind 11 reads it from
							// second.
							instanceId = service.getAppInstanceId((AppMetadata) first);
							if (instanceId != null) {
								client.getPrimaryStore().setAppInstanceId(instanceId);
								client.getPreferenceStore().appInstanceId.setValue(instanceId);
							}
							client.resetAlarm();
						}
					}
				} catch (RemoteException e) {
					client.getLogger().error.logValue(e, failureMessage);
				} finally {
					// Sending from finally means the receiver always gets an answer, even when a
					// RemoteException is thrown.
					client.getEventHelper().sendStringResult(instanceId, (BundleReceiver) resultReceiver);
				}
				return;
			}
			case 13: {
				MeasurementServiceClient client = (MeasurementServiceClient) target;
				UploadService service = client.service;
				String failureMessage = StringTable.decode(8111);
				// With no bound service the parameters are dropped and only the error is logged.
				if (service == null) {
					client.getLogger().error.log(failureMessage);
				} else {
					try {
						service.setDefaultEventParameters((Bundle) first, (AppMetadata) second);
					} catch (RemoteException e) {
						client.getLogger().error.logValue(e, failureMessage);
					}
				}
				return;
			}
			case 14: {
				a2_2 jobService = (a2_2) first;
				Logger2 logger = (Logger2) second;
				JobParameters jobParameters = (JobParameters) target;
				jobService.getClass();
				// Logs, then reports the job parameters as finished to the listener held by the
				// job service.
				logger.debug.log(StringTable.decode(8110));
				((JobFinishedListener) jobService.a).jobFinished(jobParameters);
				return;
			}
			case 15: {
				ExternalHandle handle = (ExternalHandle) target;
				EventBundleHelper utils = ((AppEventHandler) handle.target).app.eventHelper;
				AppContext.checkNotNull(utils);
				String origin = (String) first;
				String eventName = StringTable.decode(8108);
				Bundle params = (Bundle) second;
				String source = StringTable.decode(8109);
				((AppEventHandler) handle.target).app.clock.getClass();
				// Stamps the event with the current wall-clock time, taking origin from first and
				// params from second, and dispatches it with the same origin.
				EventParcel event = utils.createEvent(System.currentTimeMillis(), params, origin, eventName, source, false, false);
				((AppEventHandler) handle.target).dispatchAppInfo(event, origin);
				return;
			}
			case 16:
				if ((View) second != null) {
					((ViewAction) target).getClass();
				}
				return;
			case 17: {
				IntentTask task = (IntentTask) first;
				Intent intent = (Intent) second;
				ErrorReporter completion = (ErrorReporter) target;
				task.getClass();
				// The finally block completes the reporter with a null result even when
				// handleIntent throws; that exception still leaves run.
				try {
					task.handleIntent(intent);
				} finally {
					completion.setResult(null);
				}
				return;
			}
			case 18: {
				VicaBrowser browser = ((BrowserController) target).vicaBrowser;
				String page = (String) first;
				BridgeAction result = (BridgeAction) second;
				browser.getClass();
				LocaleManager settings = LocaleManager.getInstance();
				String url;
				// Only seven known page names resolve to a URL; any other page takes the branch
				// that installs a default bridge action and loads nothing.
				if (!StringTable.decode(8098).equals(page) && !StringTable.decode(8099).equals(page)
						&& !StringTable.decode(8100).equals(page) && !StringTable.decode(8101).equals(page)
						&& !StringTable.decode(8102).equals(page) && !StringTable.decode(8103).equals(page)
						&& !StringTable.decode(8104).equals(page)) {
					url = null;
				} else {
					LocaleManager current = LocaleManager.getInstance();
					XmlConfigLoader hostTable = current.hostTable;
					String environment = current.settings.primaryValue;
					// Looks up a template by page name, a separator and the current environment,
					// then replaces a placeholder pattern with the current language.
					url = ((String) ((Map) hostTable.qualifiedValues).get(new StringBuffer(page).append(StringTable.decode(8105)).append(environment).toString()))
							.replaceAll(StringTable.decode(8106), current.getLanguage());
				}
				if (url != null) {
					browser.lastResult = result;
					JsInterface state = browser.javascriptBridge;
					// A null result is replaced by a default BridgeAction(1, null) for the bridge,
					// while lastResult keeps the null the caller passed.
					if (result == null) {
						state.getClass();
						result = new BridgeAction(1, null);
					}
					state.bridge = result;
					String host = Uri.parse(url).getHost();
					// Each locale cache entry becomes a cookie of key, separator and value on the
					// target host before the page loads, and the same map is passed to loadUrl.
					for (Map.Entry entry : (Set<Map.Entry>) settings.localeCache.entrySet()) {
						CookieManager.getInstance()
								.setCookie(host, (String) entry.getKey() + StringTable.decode(8107) + (String) entry.getValue());
					}
					// Cleared before loading so the new navigation is not treated as one already
					// in progress.
					browser.handlingNavigation = false;
					browser.loadUrl(url, settings.localeCache);
				} else {
					browser.lastResult = null;
					JsInterface state = browser.javascriptBridge;
					state.getClass();
					state.bridge = new BridgeAction(1, null);
				}
				return;
			}
			case 19:
				// Matcher.quoteReplacement makes dollar signs and backslashes in the values land
				// literally instead of being read as group references; any exception is caught and
				// dropped, so run returns normally.
				try {
					((LocalBrowser) target).evaluateJavascript(StringTable.decode(8095)
							.replaceAll(StringTable.decode(8096), Matcher.quoteReplacement((String) first))
							.replaceAll(StringTable.decode(8097), Matcher.quoteReplacement((String) second)), null);
				} catch (Exception e) {
				}
				return;
			case 20:
				injectScript();
				return;
			case 21:
				showBiometricPrompt();
				return;
			default:
				showAmount();
				return;
		}
	}

	/**
	 * Fills two placeholders in a script template with the values from first and second and
	 * evaluates it in the browser held in target, dropping any exception.
	 */
	private void injectScript() {
		try {
			((VicaBrowser) target).evaluateJavascript(StringTable.decode(8080)
					.replaceAll(StringTable.decode(8081), Matcher.quoteReplacement((String) first))
					.replaceAll(StringTable.decode(8082), Matcher.quoteReplacement((String) second)), null);
		} catch (Exception e) {
		}
	}

	/**
	 * Checks the prompt info and crypto holder, then finds or adds the biometric fragment on the
	 * stored fragment manager and starts authentication. Invalid arguments throw
	 * IllegalArgumentException, while a missing manager, saved state or detached fragment is only
	 * logged.
	 */
	private void showBiometricPrompt() {
		t_2 prompt = (t_2) ((android.support.v4.media.c_2) this.target).f;
		androidx.biometric.PromptInfo info = (androidx.biometric.PromptInfo) this.first;
		MultiTypeHolder holder = (MultiTypeHolder) this.second;
		prompt.getClass();
		if (info == null) {
			throw new IllegalArgumentException(StringTable.decode(8092));
		}
		if (holder == null) {
			throw new IllegalArgumentException(StringTable.decode(8091));
		}
		int allowedAuthenticators = AuthenticatorSupport.canAuthenticate(info, holder);
		// All eight low bits set is rejected; for example, a result of 0xFF gives 0xFF & 255 = 255
		// and throws.
		if ((allowedAuthenticators & 255) == 255) {
			throw new IllegalArgumentException(StringTable.decode(8090));
		} else if (Build.VERSION.SDK_INT < 30 && AuthenticatorSupport.isDeviceCredentialOnly(allowedAuthenticators)) {
			throw new IllegalArgumentException(StringTable.decode(8083));
		} else {
			FragmentManager fragmentManager = (FragmentManager) prompt.fragmentManager;
			if (fragmentManager == null) {
				Log.e(StringTable.decode(8086), StringTable.decode(8084));
			} else if (fragmentManager.isStateSaved()) {
				Log.e(StringTable.decode(8086), StringTable.decode(8085));
			} else {
				FragmentManager fm = (FragmentManager) prompt.fragmentManager;
				String tag = StringTable.decode(8087);
				BiometricFragment biometricFragment = (BiometricFragment) fm.findFragmentByTag(tag);
				if (biometricFragment == null) {
					biometricFragment = new BiometricFragment();
					androidx.fragment.app.FragmentTransaction transaction = new androidx.fragment.app.FragmentTransaction(fm);
					// Adds the fragment under the tag so a later call finds and reuses it instead
					// of adding a second one.
					transaction.doAddOp(0, biometricFragment, tag, 1);
					transaction.commitInternal(true);
					// Pending transactions are run at once so the new fragment is attached before
					// getActivity is checked below.
					fm.execPendingActions(true);
					fm.executePendingTransactions();
				}
				if (biometricFragment.getActivity() == null) {
					Log.e(StringTable.decode(8088), StringTable.decode(8089));
				} else {
					biometricFragment.viewModel.promptInfo = info;
					AuthenticatorSupport.canAuthenticate(info, holder);
					BiometricViewModel viewModel = biometricFragment.viewModel;
					// The holder and prompt info must be on the view model before the prompt is
					// shown, which reads them from there.
					viewModel.cryptoObject = holder;
					viewModel.negativeButtonTextOverride = null;
					if (viewModel.delayingPrompt) {
						// When the view model is delaying the prompt, it shows after 600 ms.
						// Otherwise it runs immediately.
						biometricFragment.handler.postDelayed(new ShowPromptForAuthenticationRunnable(biometricFragment), 600L);
					} else {
						biometricFragment.showPromptForAuthentication();
					}
				}
			}
		}
	}

	/**
	 * Formats the Double from first with a format string, appends a suffix for the main message,
	 * and shows the string from second as the sub-message.
	 */
	private void showAmount() {
		LoadingDialogTask task = (LoadingDialogTask) this.target;
		TextView messageView = task.messageView;
		Object[] args = {(Double) this.first};
		messageView.setText(String.format(StringTable.decode(8093), args) + StringTable.decode(8094));
		task.subMessageView.setText((String) this.second);
	}
}
