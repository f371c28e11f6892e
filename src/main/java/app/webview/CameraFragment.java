package app.webview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toolbar;

import androidx.camera.view.PreviewView;

import analysis.AnalysisUseCase;
import analysis.CameraConfigFactory;
import analysis.ExecutorProvider;
import analysis.FrameAnalyzer;
import app.data.FutureUtils;
import app.proxy.StringTable;
import builders.ConfigBuilder;
import checks.Analytics;
import compat.ContextState;
import compat.ExecutorCompat;
import concurrent.PendingFuture;
import descriptors.AnalysisConfig;
import descriptors.OptionsSnapshot;
import descriptors.OutputConfig;
import futures.ChainedFuture;
import holders.FragmentHolder;
import hu.elvilix.erste.mobilapp.R;
import io.IoUtils;
import messages.TaggedCallback;
import messages.TaggedFunction;
import scheduling.ScheduledCall;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs frame analysis on a single-thread executor and reports outcomes through notifyEvent and the
 * static analytics.
 */
public class CameraFragment extends androidx.fragment.app.Fragment {
    public Toolbar toolbar;
    public ExecutorService executor;
    public AnalysisUseCase camera;
    public PreviewView previewView;
    public static Analytics analytics;

    @Override
    public final void A() {
        called = true;
    }

    @Override
    public final void B() {
        called = true;
        // Every frame is analyzed on this one thread. Each run of B() creates a new executor.
        executor = Executors.newSingleThreadExecutor();
        Context context = J();
        androidx.camera.lifecycle.ProcessCameraProvider provider = androidx.camera.lifecycle.ProcessCameraProvider.instance;
        PendingFuture providerFuture;
        // Create the provider future only once.
        synchronized (provider.lock) {
            providerFuture = provider.initializeFuture;
            // Holding provider.lock stops two callers from both seeing null and each creating a
            // future.
            if (providerFuture == null) {
                CameraConfigFactory factory = new CameraConfigFactory(context);
                providerFuture = IoUtils.getFuture(new TaggedCallback(7, provider, factory));
                provider.initializeFuture = providerFuture;
            }
        }
        TaggedFunction callback = new TaggedFunction(15, context);
        ChainedFuture provided = FutureUtils.transform(providerFuture, callback, ExecutorProvider.get());
        ConfigBuilder builder = new ConfigBuilder(1);
        // The analysis requests 640x480 frames with mode 0.
        builder.options.put(OutputConfig.RESOLUTION, new Size(640, 480));
        builder.options.put(AnalysisConfig.MODE, 0);
        OptionsSnapshot config = OptionsSnapshot.from(builder.options);
        AnalysisConfig optionsConfig = new AnalysisConfig(config);
        OutputConfig.validate(optionsConfig);
        camera = new AnalysisUseCase(optionsConfig);
        ExecutorService executor2 = executor;
        FragmentHolder holder = new FragmentHolder(this);
        synchronized (camera.lock) {
            FrameAnalyzer cameraControl = camera.analyzer;
            TaggedFunction wrapper = new TaggedFunction(7, holder);
            // The callback and executor change together under the analyzer lock, so a frame never
            // sees one without the other.
            synchronized (cameraControl.lock) {
                cameraControl.callback = wrapper;
                cameraControl.executor = executor2;
            }
            // State 1 is set and announced only when no listener was attached before; replacing an
            // existing listener skips this.
            if (camera.listener == null) {
                camera.state = 1;
                camera.notifyStateChanged();
            }
            camera.listener = holder;
        }
        ScheduledCall callback2 = new ScheduledCall(13, this, provided);
        Context context2 = J();
        Object lock = ContextState.lock;
        // callback2 runs once the provider future completes, on the context's executor.
        provided.addListener(callback2, ExecutorCompat.forContext(context2));
        // The view must be focusable in touch mode and hold focus, or BackKeyListener never
        // receives key events.
        requireView().setFocusableInTouchMode(true);
        requireView().requestFocus();
        requireView().setOnKeyListener(new BackKeyListener(this));
    }

    public final void pushFragment(CameraFragment fragment) {
        androidx.fragment.app.FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        fragmentManager.getClass();
        androidx.fragment.app.FragmentTransaction transaction = new androidx.fragment.app.FragmentTransaction(fragmentManager);
        transaction.remove(fragment);
        transaction.commitInternal(false);
    }

    public final void notifyEvent(String eventType, String data) {
        String soundEventType = StringTable.get(18300);
        // Only this event type plays the sound and vibrates: 150 ms at amplitude 10 on the 1–255
        // scale.
        if (soundEventType.equals(eventType)) {
            Context context = J();
            MediaPlayer player = MediaPlayer.create(context, R.raw.scan_sound);
            player.setOnCompletionListener(mp -> mp.release());
            player.start();
            ((Vibrator) context.getSystemService(StringTable.get(18301)))
                    .vibrate(VibrationEffect.createOneShot(150L, 10));
        }
        // analytics is static and must be assigned before any event is reported.
        analytics.postJsResult(eventType, data, StringTable.get(18302));
    }

    /**
     * Calling this before B() or after a shutdown does nothing. shutdown() lets frames already
     * queued finish.
     */
    public final void shutdownExecutor() {
        if (executor == null || executor.isShutdown()) {
            return;
        }
        executor.shutdown();
    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(R.layout.fragment_camera, root, false);
        previewView = (PreviewView) view.findViewById(R.id.previewView);
        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_camera_navigation);
        toolbar.setNavigationOnClickListener(new ToolbarClickListener(this, 0));
        // Type 1 is inert in ToolbarClickListener, so taps on the preview have no effect.
        previewView.setOnClickListener(new ToolbarClickListener(this, 1));
        return view;
    }

    @Override
    public final void x() {
        called = true;
        shutdownExecutor();
    }
}
