/*
 * Wraps a speech recognizer set up for English dictation. The constructor builds and configures
 * it. start opens a session with a MyRecognizeListenter. analyze reads a file into memory, writes
 * its bytes into that session and then stops it so the recognizer finishes. Partial texts from
 * onResult are joined in a static buffer and passed to setTextResult on the last result or on an
 * error, after which the buffer is emptied. The static isStart flag is shared by all instances and
 * listeners and keeps stop from stopping twice.
 */
package com.quavatia.app.project.widget.voice;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.quavatia.app.project.util.JsonParser;
import com.quavatia.app.project.widget.UIHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class IFLYAnalytics {
	/**
	 * 语音听写
	 */
	protected static final String LOG = "IFLYAnalytics";
	/**
	 * Set by start and onBeginOfSpeech, cleared by stop and onEndOfSpeech; being static, all
	 * sessions share it.
	 */
	static boolean isStart;
	/**
	 * Static, so text from every session collects here until the last result or an error empties
	 * it.
	 */
	private static StringBuilder strResult = new StringBuilder();//拼接无页面听写答案
	private SpeechRecognizer mIat;
	private Context context;
	/**
	 * The recognizer saves captured audio at this path, which IFLYEvaluation and
	 * IFLYEvaluationAndAnalytics also use.
	 */
	private File file = new File(Environment.getExternalStorageDirectory() + "/msc/iat.wav");
	private UIHandler handler;
	
	public IFLYAnalytics(Context context) {
		this.context = context;
		setIflyParamater();
	}

	/**
	 * 初始化语音工具
	 */
	public void initSpeechUtility() {
		//使用者在此处替换成你们申请的Appid
		SpeechUtility.createUtility(context, "appid=YOUR_APP_ID");
	}
	
	/**
	 * 设置书项的参数
	 */
	public SpeechRecognizer setIflyParamater() {
		// Each call creates a fresh recognizer and replaces mIat, so any parameters set on the
		// previous object are lost.
		mIat = SpeechRecognizer.createRecognizer(context, null);
		//应用领域
		mIat.setParameter("domain", "iat");
		//接收语音的语言
		mIat.setParameter("language", "en_us");
		
		mIat.setParameter("vad_bos", "10000");
		mIat.setParameter("vad_eos", "10000");
		
		//不返回标点
		mIat.setParameter("asr_ptt", "0");
		//音频源，麦克风
		mIat.setParameter("audio_source", "1");
		//识别时间
		mIat.setParameter("speech_timeout", "120000");
		
		// 设置音频保存路径，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限 
		mIat.setParameter("asr_audio_path", file.getAbsolutePath());
		
		//音频采样率
		mIat.setParameter("sample_rate", "16000");
		return mIat;
	}
	
	/**
	 * 返回处理好的对象
	 * @return
	 */
	public SpeechRecognizer getIFLYAnalyticsObject() {
		return mIat;
	}

	/**
	 * 开始录音，并调用服务器进行分析
	 */
	public void start(MyRecognizeListenter listener) {
		// The flag is raised before listening, so stop works even if onBeginOfSpeech has not fired
		// yet.
		isStart = true;
		mIat.startListening(listener);
	}

	/**
	 * 分析录音
	 */
	public void analyze(String path) {
		File f = new File(path);
		// Null means the file was missing or unreadable; otherwise the whole file is loaded and
		// written in one call.
		byte[] data = getBytesFromFile(f);
		// Nothing could be read: ending the session makes the recognizer report it to the listener.
		if(data == null) {
			stop();
			return;
		}
		Log.i(LOG, "开始停止录音" + data.length);
		// writeAudio returns 0 on success; only then is listening stopped after it, ending the input.
		int code = mIat.writeAudio(data, 0, data.length);
		if(code == 0) {
			Log.i(LOG, "音频输出成功，开始停止录音");
			stop();
		}
	}
	
	/**
	 * 停止录音
	 */
	public boolean stop() {
		if(isStart) {
			Log.i(LOG, "停止录音咯");
			mIat.stopListening();
			isStart = false;
		}
		// Always returns false, because the flag was either just cleared above or already false.
		return isStart;
	}

	/**
	 * 读取文件内容为字节数组
	 */
	public static byte[] getBytesFromFile(File f) {  
	    // Returns null for a null file or when an IOException occurs, such as for a missing file;
	    // callers treat null as no data.
	    if (f == null) {  
	        return null;  
	    }  
	    try {  
	        FileInputStream stream = new FileInputStream(f);  
	        ByteArrayOutputStream out = new ByteArrayOutputStream(4096);  
	        byte[] b = new byte[4096];  
	        int n;  
	        // Copies in 4096-byte chunks until read returns -1 at end of file.
	        while ((n = stream.read(b)) != -1)
	            out.write(b, 0, n);  
	        stream.close();  
	        out.close();  
	        return out.toByteArray();  
	    } catch (IOException e) {  
	         e.printStackTrace();  
	     }  
	     return null;  
	 }
	
	/**
	 * 继承RecognizerListener,用来获取结果.以回调的方式
	 * 如果要使用则实现责任方法
	 */
	public static abstract class MyRecognizeListenter implements RecognizerListener {
		
		/**
		 * 开始录音
		 */
		@Override
		public void onBeginOfSpeech() {
			Log.i(LOG, "语音听写，开始录音了，或者是开始识别了");
			isStart = true;
		}

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			Log.i(LOG, "当前音量" + volume);
		}

		/**
		 * 结束录音
		 */
		@Override
		public void onEndOfSpeech() {
			Log.i(LOG, "语音听写，结束录音了，或者是结束识别了，打印的数据" + strResult.toString());
			isStart = false;
		}

		@Override
		public void onResult(RecognizerResult results, boolean isLast) {
			String text = JsonParser.parseIatResult(results.getResultString());
			Log.i(LOG, "语音听写输出结束" + text);
			strResult.append(text);
			// On the last result the joined text is delivered and the buffer emptied, so the next
			// session starts clean.
			if (isLast) {
				Log.i(LOG, "输出听写结果" + strResult.toString());
				setTextResult(strResult.toString());
				if(strResult.length() > 0) strResult.delete(0, strResult.length());
			}
		}
		
		/**
		 * 建议使用这个结果
		 * @param text
		 */
		public abstract void setTextResult(String text);

		/**
		 * 会话发生错误回调接
		 */
		@Override
		public void onError(SpeechError error) {
			String text = error.getPlainDescription(true);
			Log.e(LOG, error.getErrorCode() + "听写错误详细编码" + text);
			error(error);
			// Text gathered before the error is still delivered, possibly empty, right after
			// error() runs.
			setTextResult(strResult.toString());
			if(strResult.length() > 0) strResult.delete(0, strResult.length());
		}
		
		/**
		 * 错误回调接口
		 */
		public abstract void error(SpeechError error);

		/**
		 * 扩展用接口
		 */
		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle arg3) {
		}
	}

}
