/*
 * Computes a file's MD5 digest as 32 lowercase hex characters in two independent static ways.
 * getFileMd5 memory-maps the whole file and hashes it in one call; it prints any error and returns
 * null. md5 reads the file in 1024-byte chunks and lets exceptions reach the caller. No state is
 * shared between them.
 */
package com.obdatix.hotpatch.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileMd5Util {

    public static String getFileMd5(File file) {  
        FileInputStream fis = null;  
        try {  
            fis = new FileInputStream(file);
        } catch (FileNotFoundException e) {  
            e.printStackTrace();
        }
        String md5 = null;  
        if (fis != null) {  
            try {  
                // Maps the file read-only from offset 0 to its full length, so one update call
                // digests the entire content.
                MappedByteBuffer byteBuffer = fis  
                        .getChannel()  
                        .map(FileChannel.MapMode.READ_ONLY, 0,  
                                file.length());  
                MessageDigest md = MessageDigest.getInstance("MD5");  
                md.update(byteBuffer);  
                // Signum 1 reads the digest as non-negative, and %032x pads with leading zeros, so
                // a digest starting 0x0a keeps "0a" rather than "a".
                BigInteger bi = new BigInteger(1, md.digest());  
                md5 = String.format("%032x", bi);

            } catch (Exception e) {  
                e.printStackTrace();
            } finally {  
                try {  
	                // Runs even when mapping or hashing fails, so the stream opened above is
	                // always closed.
	                fis.close();
                } catch (IOException e) {  
	                e.printStackTrace();
                }  
            }  
        }  
        return md5;  
    }

	public static String md5(File f) throws Exception{
        MessageDigest digest = null;
        InputStream in = null;
        in=new FileInputStream(f);
        StringBuffer strBuf=new StringBuffer();

        digest = MessageDigest.getInstance("MD5");
        byte[] buf = new byte[1024];
        int curLen;
        while((curLen = in.read(buf)) != -1) {
            digest.update(buf, 0, curLen);
        }
        byte[] md = digest.digest();
        for (int i = 0; i < md.length; i++) {
            // Adding 0x100 forces three hex digits and substring(1) keeps the last two; for
            // example, byte 0x0a becomes "10a" and then "0a".
            strBuf.append(Integer.toString((md[i] & 0xff) + 0x100, 16).substring(1));
        }
        return strBuf.toString().toLowerCase();
    }

}
