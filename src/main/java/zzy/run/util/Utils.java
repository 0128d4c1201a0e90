/*
 * Mixed helpers: second-to-clock formatting, a step-sensor check, clipboard copy, the text of the
 * consent dialog with two clickable links, and a short coin sound. setAgreeProtocolContent appends
 * pieces to one SpannableStringBuilder and spans each range as it is added. Its TextViewURLSpan
 * links, type 0 and 1, hand navigation to NavigationController. playAudioFile first reads
 * RunRecordHelper's isOpenVoice, so RunRecordHelper.init or updateLocalRecordStatus decides
 * whether the sound plays.
 */
package zzy.run.util;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;


import java.io.IOException;

import zzy.run.R;
import zzy.run.app.XApplication;
import zzy.run.ui.user.UserPrivacyActivity;
import zzy.run.ui.user.UserProtocolActivity;

public class Utils {

    /**
     * 将指定的秒数转成 分:秒
     */
    public static String formatSecond(int second) {
        String result;
        // 45 gives "00:45"; 59 and above go to the else branch, where 59 still gives "00:59" and
        // 125 gives "02:05"; minutes are not capped, so 3600 gives "60:00".
        if (second >=0 && second < 59) {
            result = String.format("00:%02d", second);
        } else {
            int minute = second / 60;
            result = String.format("%02d:%02d", minute, second % 60);
        }
        return result;
    }

    /**
     * 检测是否支持计步功能
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static boolean isSupportStepCountSensor(Context context) {

        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor countSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor detectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // True if either the step counter or the step detector exists; both sensor types date from
        // API 19.
        return countSensor != null || detectorSensor != null;

    }

    public static void copyToClipboard(Context context, String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建一个新的文本clip对象
        ClipData clip = ClipData.newPlainText("Source Text", message);
        // 把clip对象放在剪贴板中
        clipboard.setPrimaryClip(clip);
    }

    public static SpannableStringBuilder setAgreeProtocolContent() {
        SpannableStringBuilder styledText = new SpannableStringBuilder();
        String content = "请你务必审慎阅读，充分理解“服务协议”和“意思政策”条款包括但不限于：为了向你提供内容上传分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可以在”设置“中查看、变更、删除个人信息并管理你的授权。\n"
                + "你可阅读";
        styledText.append(content);
        // The whole opening block is black; each later piece gets its own span.
        styledText.setSpan(new ForegroundColorSpan(Color.BLACK), 0, styledText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 关键字，可点击
        String hereStr = "《用户使用协议》";
        // start and end take the builder length before and after each append, so the spans stay
        // aligned if the wording changes.
        int start = styledText.length();
        styledText.append(hereStr);
        int end = styledText.length();
        // Type 0 opens the user agreement when tapped.
        TextViewURLSpan mURLSpan = new TextViewURLSpan(0);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended right after it from joining the link.
        styledText.setSpan(mURLSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = styledText.length();
        styledText.append("和");

        end = styledText.length();
        styledText.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        hereStr = "《隐私政策》";
        start = styledText.length();
        styledText.append(hereStr);

        end = styledText.length();
        mURLSpan = new TextViewURLSpan(1);
        styledText.setSpan(mURLSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        start = styledText.length();
        content = "了解详细信息。如你同意，请点击“同意”开始接受我们的服务。";
        styledText.append(content);

        end = styledText.length();
        styledText.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return styledText;
    }

    public static boolean isFirstLogin() {
        // Always returns false.
        return false;
    }

    static class TextViewURLSpan extends ClickableSpan {

        /**
         * 0 opens the user agreement; any other value opens the privacy policy.
         */
        private int type;

        public TextViewURLSpan(int type) {
            this.type = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Links are drawn in R.color.blue without an underline; they react to taps only in a
            // TextView that handles link movement.
            ds.setColor(XApplication.getApp().getResources().getColor(R.color.blue));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // Type 0 is the user agreement, the other the privacy policy; no extras.
            if (type == 0) {
                NavigationController.getInstance().jumpTo(UserProtocolActivity.class, null, false);
            } else {
                NavigationController.getInstance().jumpTo(UserPrivacyActivity.class, null, false);
            }
        }

    }

    /**
     * 播放提示音频
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void playAudioFile() {

        // Plays nothing when the user has turned voice off.
        if (!RunRecordHelper.getInstance().isOpenVoice) {
            return;
        }

        try {
            MediaPlayer mMediaPlayer = new MediaPlayer();
            // The STREAM_MUSIC legacy type makes playback follow the media volume.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                    .build();
            mMediaPlayer.setAudioAttributes(audioAttributes);

            //获取音频的uri地址
            String packName = XApplication.getContext().getPackageName();
            Uri uri = Uri.parse("android.resource://" + packName + "/" + R.raw.coin);
            //指定音频文件的路径
            try {
                mMediaPlayer.setDataSource(XApplication.getContext().getApplicationContext(), uri);
                // prepare() blocks until the file is ready; an IOException releases the player.
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
                mMediaPlayer.release();
                return;
            }
            // 指定是否循环播放
            mMediaPlayer.setLooping(false);
            //播放音乐
            mMediaPlayer.start();
            //设置播放结束时监听
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                // Each call creates a new player, and it is released here when playback finishes.
                public void onCompletion(MediaPlayer mp) {
                    //释放音乐资源
                    mp.release();
                }
            });
            //设置播放错误监听
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // Returning true marks the error as handled, so the completion listener is not
                    // called: the player is released here.
                    mp.release();
                    return true;
                }
            });
        } catch (Exception e) {

        }
    }
}
