/*
 * Builds its layout in code and records on a worker thread controlled by the volatile recording
 * flag: the button sets it to start and clears it to stop. The worker streams PCM into the file
 * behind a 44-byte placeholder and feeds each buffer's peak to the wave. It then writes the real
 * WAV header and returns to the UI thread to reset the button and, on success, open the conditions
 * screen.
 */
package cn.com.syvodor.plain.record;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.media.StorageUtils;

import cn.com.valderia.mvp.ui.activity.ConditionUseActivity;
import cn.com.syvodor.widget.WaveView;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records the microphone to "pbb_yyyyMMdd_HHmmss.wav" in the storage root (16 kHz mono PCM) with a
 * wave of the level; stop goes on to the reading limits of the recording.
 */
public class MusicRecordActivity extends Activity {
    private static final int RATE = 16000;
    private WaveView waveView;
    private Button recordButton;
    /**
     * Written on the UI thread and read by the worker's loop, hence volatile.
     */
    private volatile boolean recording;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        waveView = new WaveView(this, null);
        layout.addView(waveView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        recordButton = new Button(this);
        recordButton.setText("开始录音");
        layout.addView(recordButton);
        setContentView(layout);
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    recording = false;
                    recordButton.setEnabled(false);
                } else {
                    startRecording();
                }
            }
        });
    }

    private void startRecording() {
        // Without the permission it only asks and returns; nothing is recorded on this tap.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            return;
        }
        // Second-resolution name, so two recordings in the same second share a path and the later
        // one overwrites it.
        path = StorageUtils.getPath(StorageUtils.getRootDir()) + "/pbb_"
                + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date()) + ".wav";
        // At least RATE / 5 = 3200 bytes, 100 ms of 16-bit mono at 32000 bytes per second, even if
        // the minimum size query returns a smaller or negative value.
        final int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), RATE / 5);
        final AudioRecord recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        recording = true;
        recordButton.setText("停止");
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try (RandomAccessFile out = new RandomAccessFile(path, "rw")) {
                    out.setLength(0);
                    // Placeholder for the header, rewritten once the data length is known.
                    out.write(new byte[44]);
                    byte[] buffer = new byte[size];
                    long start = SystemClock.elapsedRealtime();
                    recorder.startRecording();
                    while (recording) {
                        int n = recorder.read(buffer, 0, buffer.length);
                        // Skips empty reads and negative error codes and keeps polling while the
                        // flag is set.
                        if (n <= 0) {
                            continue;
                        }
                        out.write(buffer, 0, n);
                        int peak = 0;
                        for (int i = 0; i + 1 < n; i += 2) {
                            // Little-endian 16-bit sample: low byte masked, high byte shifted with
                            // its sign; bytes 0x00, 0x80 give -32768, whose absolute value 32768
                            // makes a level of 1.0.
                            peak = Math.max(peak, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
                        }
                        waveView.setProgress(peak / 32768f, (int) (SystemClock.elapsedRealtime() - start));
                    }
                    // Data length is everything after the header; one second gives 32000.
                    writeWavHeader(out, (int) out.length() - 44);
                    ok = true;
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on success and failure alike, so the recorder is always released.
                    recorder.release();
                }
                final boolean saved = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waveView.pause();
                        recordButton.setText("开始录音");
                        recordButton.setEnabled(true);
                        if (saved) {
                            startActivity(new Intent(MusicRecordActivity.this, ConditionUseActivity.class)
                                    .putExtra("startEncryptedFilePath", path));
                            finish();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Standard 44-byte little-endian PCM WAV header: RIFF size 36 + data, fmt chunk of 16 bytes,
     * format 1, one channel, RATE, byte rate RATE * 2, block align 2, 16 bits, then the data size;
     * for 32000 data bytes the RIFF size is 32036.
     */
    private static void writeWavHeader(RandomAccessFile out, int dataLength) throws IOException {
        java.nio.ByteBuffer h = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataLength);
        out.seek(0);
        out.write(h.array());
    }

    @Override
    protected void onDestroy() {
        // Clears the flag so a running worker leaves its loop and finishes the file.
        recording = false;
        super.onDestroy();
    }
}
