/*
 * Handles a tag found in the reader mode that JsBridge.onItemAdded turns on. It plays a scan
 * sound, vibrates, cancels the prompt held in DialogHolder2 and reads the tag's cached NDEF
 * message. Text and URI records replace a default string, and a later matching record overwrites
 * an earlier one. The value is Base64 encoded, reader mode is stopped through lifecycleHelper, and
 * the result is posted back through the Analytics callback.
 */
package app.bridge;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Base64;
import android.webkit.ValueCallback;

import checks.Analytics;

import app.data.DialogHolder2;

import app.proxy.StringTable;

import hu.elvilix.erste.mobilapp.MainActivity;

import java.lang.reflect.Array;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import hu.elvilix.erste.mobilapp.R;

public final class NfcTagReader implements NfcAdapter.ReaderCallback {

    public final JsBridge bridge;
    public final Analytics callback;

    public NfcTagReader(JsBridge jsBridge, Analytics analytics) {
        bridge = jsBridge;
        callback = analytics;
    }

    @Override
    public final void onTagDiscovered(Tag nfcTag) {
        JsBridge bridge = this.bridge;
        MainActivity activity = bridge.activity;
        ValueCallback callback = MainActivity.filePathCallback;
        MediaPlayer player = MediaPlayer.create(activity, R.raw.scan_sound);
        // Each scan creates a new player, which is released when playback completes.
        player.setOnCompletionListener(mp -> mp.release());
        player.start();
        Vibrator vibrator = (Vibrator) activity.getSystemService(StringTable.get(10624));
        // Vibrates for 150 ms at amplitude 10 on the 1 to 255 scale.
        vibrator.vibrate(VibrationEffect.createOneShot(150, 10));
        Dialog dialog = DialogHolder2.dialog;
        if (dialog != null) {
            try {
                dialog.cancel();
            } catch (Exception e) {/* ignore */}
            DialogHolder2.dialog = null;
        }
        // Ndef.get returns null for a tag without NDEF support, and then the default value is
        // sent.
        Ndef ndef = Ndef.get(nfcTag);
        String defaultValue = StringTable.get(10625);
        String value = defaultValue;
        if (ndef != null) {
            NdefMessage message = ndef.getCachedNdefMessage();
            if (message != null) {
                NdefRecord[] records = message.getRecords();
                int count = records.length;
                if (count > 0) {
                    for (int i = 0; i < count; i++) {
                        short tnf = records[i].getTnf();
                        byte[] type = records[i].getType();
                        byte[] payload = records[i].getPayload();
                        if (tnf == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(type, NdefRecord.RTD_TEXT)
                                && payload != null && payload.length > 0) {
                            // first payload byte is the status byte holding the language code length
                            int langLen = Array.getByte(payload, 0);
                            int length = payload.length - 1 - langLen;
                            // A status byte with its high bit set reads as negative, and a
                            // language length larger than the payload gives a negative length.
                            // Either way the record is skipped.
                            if (langLen < 0 || length < 0) {
                                continue;
                            }
                            byte[] textSlice = new byte[length];
                            System.arraycopy(payload, langLen + 1, textSlice, 0, length);
                            value = new String(textSlice, StandardCharsets.UTF_8);
                        }
                        if (tnf == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(type, NdefRecord.RTD_URI)) {
                            Uri uri = records[i].toUri();
                            // A null toUri result falls back to the default value, even if an
                            // earlier text record had set one.
                            value = uri != null ? String.valueOf(uri) : defaultValue;
                        }
                    }
                }
            }
        }

        // getBytes uses the platform default charset, and flag 2 (NO_WRAP) keeps the encoded text
        // on one line.
        String encoded = Base64.encodeToString(value.getBytes(), 2);
        MainActivity act = bridge.activity;
        // Reader mode is stopped before the result is posted.
        act.lifecycleHelper.disableReader();
        String param = StringTable.get(10626);
        this.callback.postJsResult(StringTable.get(10627), encoded, param);
    }
}
