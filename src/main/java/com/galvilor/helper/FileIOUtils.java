/*
 * Reads a ".txt" asset and returns its content decrypted with AES in CBC mode with PKCS5 padding.
 * getData passes straight through to readSttContent, which loads the whole asset into memory and
 * hands it to decrypt. Every failure, from a missing file to a wrong key or bad padding, is logged
 * and comes back as an empty string.
 */
package com.galvilor.helper;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class FileIOUtils
{


	private static String decrypt(String KEY, byte[] cipherText) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		// The key string is used as its US-ASCII bytes and must come to exactly 16 of them, which
		// selects AES-128. Any other length returns "" without decrypting.
		byte[] bytes = KEY.getBytes(Charset.forName("US-ASCII"));

		if (bytes.length != 16)
			return "";

		SecretKeySpec keySpec = new SecretKeySpec(bytes, "AES");
		Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		// The IV is sixteen zero bytes.
		cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(new byte[16]));
		byte[] plaintext = cipher.doFinal(cipherText);

		return new String(plaintext, Charset.forName("US-ASCII"));
	}

	public static String getData(Context context, String key, String fileName)
	{
		String data = readSttContent(context, key, fileName);

		return data;
	}

	private static String readSttContent(Context context, String key, String fileName)
	{
		String data = "";
		try
		{
			// The extension is appended here, so callers pass the bare asset name.
			InputStream stream = context.getAssets().open(fileName + ".txt");
			int size = stream.available();
			byte[] buffer = new byte[size];

			stream.read(buffer);
			stream.close();

			data = decrypt(key, buffer);

			return data;
		}
		catch (IOException e)
		{
			Log.e("File", "File read failed: " + e.toString());
			return data;
		}
		catch (Exception e)
		{
			Log.e("File", e.toString());
			return data;
		}
	}


}
