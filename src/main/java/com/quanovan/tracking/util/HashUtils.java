/*
 * Hashes a string with a MessageDigest algorithm and returns the digest as lowercase hex text.
 */
package com.quanovan.tracking.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static final String SHA256_ALGORITHM = "SHA-256";
    public static final String SHA1_ALGORITHM = "SHA-1";

    public static String Encrypt(String simpleData, String algorithm){
        String encryptString = null;
        // getBytes() uses the platform default charset, so the hash depends on that charset for
        // non-ASCII text.
        byte[] data = simpleData.getBytes();
        try {
            // A null or empty algorithm falls back to SHA-1.
            if(algorithm == null || algorithm.equals("")){
                algorithm = SHA1_ALGORITHM;//默认方式
            }
            MessageDigest digest = MessageDigest.getInstance(algorithm);
            digest.update(data);

            //获得摘要
            byte[] hash = digest.digest();
            //把摘要转换成十六进制的字符串形式
            encryptString= bytes2Hex(hash);
        } catch (NoSuchAlgorithmException e) {
        }
        // Stays null when MessageDigest does not support the named algorithm.
        return encryptString;
    }

    public static String bytes2Hex(byte[] byteArry){
        String result="";
        // Masking with 0xFF maps each byte to 0..255, so byte -1 gives "ff"; a one-digit result
        // such as "a" is padded to "0a", so each byte adds two characters and a SHA-256 digest
        // gives 64.
        for(int i=0;i<byteArry.length;i++){
            //转换成16进制的字符串
            String temp =Integer.toHexString(0xFF&byteArry[i]);
            //如果得到的字符串长度为1，那么就在前面补0。
            if(temp.length()==1){
                temp="0"+temp;
            }
            result+=temp;
        }
        return result;
    }
}
