/*
 * Takes an XML evaluation result string and returns its total_score attribute as text, or "0" when
 * no read_chapter or read_word tag appears.
 */
package com.quavatia.app.project.util;

import android.util.Xml;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;

public class XmlResultParser {

    public String parse(String sRawXml){

        String result = "0";

        XmlPullParser xmlParser = Xml.newPullParser();
        // This runs outside the try, so a null input throws NullPointerException to the caller.
        ByteArrayInputStream tInputStringStream = new ByteArrayInputStream(sRawXml.getBytes());

        try {
            xmlParser.setInput(tInputStringStream, "utf-8");

            int evtType = xmlParser.getEventType();

            //{{ Parse xml
            while (XmlPullParser.END_DOCUMENT != evtType){
                // Each read_chapter or read_word start tag overwrites result, so the last one in
                // document order wins. START_TAG has no break and falls into the END_TAG case,
                // which only breaks.
                switch (evtType){
                    case XmlPullParser.START_TAG:
                        String tag = xmlParser.getName();

                        if ("read_chapter".equals(tag)){
                            result = xmlParser.getAttributeValue("", "total_score");
                        } else if ("read_word".equals(tag)){
                            result = xmlParser.getAttributeValue("", "total_score");
                        }

                    case XmlPullParser.END_TAG:
                        break;
                    default:
                        break;
                }

                evtType = xmlParser.next();
            }
            //}} Parse xml

        } catch (Exception ex) {
            // On a parse error the stack trace is printed and whatever value result held at that
            // point is returned.
            ex.printStackTrace();
        }
        return result;
    }

}
