/*
 * Shared constants: numeric response codes, string keys for the study and review flows, request
 * codes, Bundle extra keys, module kind numbers and score levels. Most are static final and are
 * inlined where used. APP, the SMS SDK key and secret, and START_MYPROFILEACTIVITY are plain
 * static fields and can be reassigned at runtime.
 */
package com.quavatia.app.project.app;

/**
 * 描述: 常量类
 */
public class Constants {
    public static final int CODE_ERROR_DEFAULT = 2;//！！！  默认出错响应码
    public static final int CODE_COMPELETED = 1;//！！！  完成响应码
    public static final int CODE_NOT_SAY = 10118;//！！！  录音错误响应码
    public static final int CODE_NET_ERROR = 10114;//！！！   网络错误响应码

    public static String APP = "english_app";
    public static final String REVIEW = "review";
    public static final String STUDY = "study";
    public static final String REVIEW_SCORE = "review_score";
    public static final String STUDY_SCORE = "study_score";
    public static String SMSSDK_APP_KEY ="YOUR_SMSSDK_APP_KEY";
    public static String SMSSDK_APP_SECRET ="YOUR_SMSSDK_APP_SECRET";
    public static final boolean IS_RESTART = true;
    /**
     * The selection request codes take the values 1 to 4 and 6 to 9, each once, so a result
     * handler can tell by code alone which selection came back.
     */
    public static final int REQUEST_SELECT_STUDY_BOOK = 1;  //选择“学习”时的值
    public static final int REQUEST_SELECT_STUDY_UNIT = 2;  //选择“学习”时的值
    public static final int REQUEST_SELECT_STUDY_MODULE = 3;  //选择“学习”时的值

    public static final int REQUEST_SELECT_STUDY_SCORE_BOOK = 8;  //选择“学习”时的值

    public static final int REQUEST_SELECT_REVIEW_BOOK = 4;  //选择“复习”时的值
    public static final int REQUEST_SELECT_REVIEW_MODULE = 6;  //选择“复习”时的值

    public static final int REQUEST_SELECT_REVIEW_SCORE_BOOK = 9;  //选择“复习”时的值

    /**
     * These three take consecutive values 273 to 275, outside the 1 to 9 range of the selection
     * codes.
     */
    public static final int SMSSDK_LISTENER = 273;
    public static final int RSETPASSWORD = 275;
    public static int START_MYPROFILEACTIVITY = 274;
    public static final int REQUEST_STATISTICAL_RESTART = 7;


    public static final String DEBUG_LOG = "debug_log";


    /**
     * Keys for extras. Code that imports both this class and android.os.Bundle must write one of
     * them with its full name.
     */
    public static class Bundle {
        public static final String EVAL_RESULT = "evaluation_result";
        public static final String ANALYZE_RESULT = "analyze_result";

        public static final String PHONE = "phone";
        public static final String PASSWORD = "password";
        public static final String USER_ID = "user_id";
        public static final String GET_USER = "get_user";
        public static final String AUTH_QQ_ID = "qq";
        public static final String IS_FIRST_START = "first_start";
        public static final String IS_SCORE = "score";

        //选择“学习”时的类型
        public static final String STUDY_BOOK_ID = "study_book_id";//书id
        public static final String STUDY_UNIT_ID = "study_unit_id";
        public static final String STUDY_LOCATION = "study_location";
        public static final String STUDY_MODULE_ID = "study_module_id";
        public static final String STUDY_SCORE_BOOK_ID = "study_score_book_id";

        //选择“复习”时的值
        public static final String REVIEW_BOOK_ID = "review_book_id";
        public static final String REVIEW_LOCATION = "review_location";
        public static final String REVIEW_UNIT_ID = "review_unit_id";
        public static final String REVIEW_MODULE_ID = "review_module_id";
        public static final String REVIEW_SCORE_BOOK_ID = "review_score_book_id";

        public static final String TYPE = "type";
        /**
         * RESTART holds the same string as REVIEW_LOCATION, so both name a single extra.
         */
        public static final String RESTART = "review_location";
        //选择的书的类型
        public static final String SELECT_BOOK_TYPE = "select_book_type";
    }

    public static class Module {
        //        词组
        public static final int PHRASE = 1;
        //        句子
        public static final int SENTENCE = 2;
        //        段落
        public static final int PARAGRAPH = 3;

        /**
         * Module kinds run from 0 to 3: word, phrase, sentence, paragraph. WORD is written last
         * but has the lowest value.
         */
        public static final int WORD = 0;
    }

    /**
     * Score is a non-static inner class, and it can still hold these static fields because they
     * are compile-time constants. The number falls as the level rises: 1 is high and 3 is low.
     */
    public class Score {
        public static final int LEVEL_HIGH = 1;
        public static final int LEVEL_MIDDLE = 2;
        public static final int LEVEL_LOW = 3;

    }

}
