/*
 * Wraps a speech evaluator that scores how an English sentence is read aloud. setIflyParamater
 * must run before start, because it creates the evaluator that start and stop use. The evaluator
 * saves the recording to a fixed WAV path. MyEvaluatorListener logs progress, parses the final XML
 * result into text for setTextResult, and then passes the saved recording's path to toAnalyze so a
 * subclass can chain on recognition.
 */
package com.quavatia.app.project.widget.voice;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.EvaluatorListener;
import com.iflytek.cloud.EvaluatorResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechEvaluator;
import com.iflytek.cloud.SpeechUtility;
import com.quavatia.app.project.util.XmlResultParser;

import java.io.File;

public class IFLYEvaluation {
	/**
	 * 语音评测
	 */
	protected static final String LOG = "IFLYEvaluation";
	
	/**
	 * 读单词（英文）
	 */
	public static final String WORD = "read_word";
	/**
	 * 读句子 （英文）
	 */
	public static final String SENTENCE = "read_sentence";
	/**
	 * 段落 （英文）
	 */
	public static final String PARAGRAPH = "read_chapter";
	/**
	 * 选择题目（常用于对话题等）
	 */
	public static final String CHOICE = "choice_question";
	/**
	 * 音素 （英文）
	 */
	public static final String SYLLABLE = "read_syllable";
	/**
	 * 文本无关评测（无需给定文本，适用于即兴演讲自由表达等无文本评测场景）
	 */
	public static final String ADAPT = "speaker_adapt";

	/**
	 * Read by onEndOfSpeech and stop; within this class only stop writes it, and only to false.
	 */
	protected static boolean	isStop = false;//设置动态评测中的说话等待时间
	private SpeechEvaluator 	mSpeechEvaluator;
	private Context context;
	/**
	 * Static, so the static nested listener can read the path in onResult.
	 */
	private static File file = new File(Environment.getExternalStorageDirectory() + "/msc/iat.wav");

	public IFLYEvaluation(Context context) {
		this.context = context;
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
	public SpeechEvaluator setIflyParamater() {
		// Creates a new evaluator on each call, discarding parameters set on the previous one.
		mSpeechEvaluator = SpeechEvaluator.createEvaluator(context, null);
		mSpeechEvaluator.setParameter("language", "en_us");
		// The category is fixed to SENTENCE here; another category needs the key set afterwards on
		// the returned evaluator.
		mSpeechEvaluator.setParameter("category", SENTENCE);
		mSpeechEvaluator.setParameter("text_encoding", "utf-8");
		
		mSpeechEvaluator.setParameter("vad_bos", "4000");
		mSpeechEvaluator.setParameter("vad_eos", "4000");
		
		//音频采样率
		mSpeechEvaluator.setParameter("sample_rate", "16000");
		
		mSpeechEvaluator.setParameter("result_level", "complete");
		
		mSpeechEvaluator.setParameter("text_encoding", "utf-8");

		mSpeechEvaluator.setParameter("audio_format", "wav");
		
		// The recording is kept at the same path the dictation wrapper reads back.
		mSpeechEvaluator.setParameter("ise_audio_path", file.getAbsolutePath());
		return mSpeechEvaluator;
	}
	
	/**
	 * 返回处理好的对象
	 * @return
	 */
	public SpeechEvaluator getIFLYEvaluationObject() {
		return mSpeechEvaluator;
	}
	
	/**
	 * 开始录音，并调用服务器进行评测
	 * @param text 测试的文字
	 * @param listener 评测回调
	 */
	public void start(String text, MyEvaluatorListener listener) {
		// Requires setIflyParamater to have run first; otherwise mSpeechEvaluator is still null.
		mSpeechEvaluator.startEvaluating(
				text, 
				null, listener);
	}
	
	/**
	 * 继承EvaluatorListener,用来获取结果.以回调的方式
	 * 如果要使用则实现责任方法
	 */
	abstract static class MyEvaluatorListener implements EvaluatorListener {

		@Override
		public void onVolumeChanged(int volume, byte[] data) {
			Log.i(LOG, "当前音量" + volume);
		}

		@Override
		public void onBeginOfSpeech() {
			Log.i(LOG, "开始录音了");
		}

		@Override
		public void onEndOfSpeech() {
			// When isStop is set, the callback thread is held for 1500 ms before it returns.
			if(isStop) {
				try {
					Thread.sleep(1500);
					Log.i(LOG, "录音结束了，准备识别文字 ");
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void onResult(EvaluatorResult result, boolean isLast) {
			// Only the final result is parsed. setTextResult runs before toAnalyze, so the score
			// is stored before recognition begins.
			if (isLast) {
				String text = new XmlResultParser().parse(result.getResultString());
				Log.i(LOG, "语音评测输出结果" + text);
				setTextResult(text);
				toAnalyze(file.getAbsolutePath());
			}
			
		}
		
		public abstract void toAnalyze(String path);
		/**
		 * 建议使用这个结果
		 * @param textResult
		 */
		public abstract void setTextResult(String textResult);

		@Override
		public void onError(SpeechError error) {
			Log.e(LOG, error.getErrorCode() + " " + error.getErrorDescription());
			error(error);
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
	
	/**
	 * 停止评测
	 */
	public boolean stop() {
		// While isStop is false it stops evaluating and returns true; otherwise it returns false
		// without stopping.
		if(!isStop) {
			isStop = false;
			mSpeechEvaluator.stopEvaluating();
			return true;
		}
		return false;
	}

}
