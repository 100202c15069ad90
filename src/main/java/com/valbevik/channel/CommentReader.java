/*
 * Reads a trailing text field from the running app's own APK: it takes the last two bytes of the
 * package file as a little-endian length, then reads that many bytes just before them as UTF-8 and
 * trims the text. readApk does the file work and relies on stream2Short to turn the two length
 * bytes into a number. Any failure is printed and yields null.
 */
package com.valbevik.channel;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class CommentReader {
    /**
     * 获取指定APK文件中的注释字符串.
     * zip压缩文件的注释在文件的最末尾处
     * zip的注释部分目前一般用来写渠道号等自定义信息
     *
     * @param context 上下文.
     * @return APK文件中的注释字符串, 如果不存在或失败, 则返回null.
     */
    public static String readApk(Context context) {
        String result = null;
        //APK包路径
        File apkFile = new File(context.getPackageCodePath());
        RandomAccessFile randomAccessFile = null;
        try {
            // Opened read-only; the finally block closes it on every path, including when the open
            // itself fails and the field stays null.
            randomAccessFile = new RandomAccessFile(apkFile, "r");
            long fileLength = randomAccessFile.length();
            //我们读取最后两个字节的内容
            //这两个字节中存放的是注释内容的长度
            byte[] buffer = new byte[2];
            //定位读取位置：最后2个字节开始
            //留意下，如果留空没有空白字符，读出来的结果会是写空字符。
            long readPos = fileLength - buffer.length;
            //定位到注释长度的起始位置
            randomAccessFile.seek(readPos);

            //读取注释长度的两个字节
            randomAccessFile.readFully(buffer);
            //   注释长度
            int commentLength = stream2Short(buffer, 0);
            //   创建存放存放注释内容的字节数组
            buffer = new byte[commentLength];

            //注释内容位于长度字段之前，定位到其起始位置后读取
            randomAccessFile.seek(readPos - buffer.length);
            randomAccessFile.readFully(buffer);
            result = new String(buffer, "utf-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (randomAccessFile != null)
                    randomAccessFile.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * The caller must supply at least start + 2 bytes; stream[start] is the low byte. For example,
     * {0x0A, 0x00} gives 10.
     */
    private static short stream2Short(byte[] stream, int start) {
        short result;
        //构建一个容量为2字节的缓冲区
        ByteBuffer byteBuffer = ByteBuffer.allocate(2);
        //设置byte数据中存放数据的字节序
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(stream[start]);
        byteBuffer.put(stream[start + 1]);
        result = byteBuffer.getShort(0);

        return result;
    }
}
