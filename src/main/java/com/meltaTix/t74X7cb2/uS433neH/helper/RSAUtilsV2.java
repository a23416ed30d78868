package com.meltaTix.t74X7cb2.uS433neH.helper;

import com.cynos.sdk.boot.StringFog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.security.GeneralSecurityException;
import java.security.InvalidParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Properties;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * RSA加密解密工具类
 */
public class RSAUtilsV2 {
	
	private static final String ALGORITHM = StringFog.decode("");
	private static final String PUBLIC_KEY_NAME = StringFog.decode("");
	private static final String PRIVATE_KEY_NAME = StringFog.decode("");
	private static final String PUBLIC_FILENAME = StringFog.decode("");
	// 用于存放钥匙对的文件的文件名称
	private static final String PRIVATE_FILENAME = StringFog.decode("");
	private static KeyPairGenerator keyPairGenerator;
	private static KeyFactory keyFactory;
	static private KeyPair keyPair;
	
	private static final int KEY_SIZE = 2048;
	
	
	/**
	 * static初始化块
	 */
	static{
		
		try {
			keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM);
			keyFactory = KeyFactory.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException e) {
		}
	}
	
	/**
	 * 将构造器私有化
	 */
	private RSAUtilsV2() {
	}
	
	/**
	 * 生成秘钥对
	 */
	public static synchronized void  generateKeyPair() {
		try {
			//生成固定位长的密钥
			keyPairGenerator.initialize(KEY_SIZE, new SecureRandom(
					UUID.randomUUID().toString().replaceAll(StringFog.decode(""), "").getBytes()));
			keyPair = keyPairGenerator.generateKeyPair();
			
		} catch (InvalidParameterException e) {
			
		} catch (NullPointerException e) {
		
		}
		
		RSAPublicKey rsaPublicKey = (RSAPublicKey) keyPair.getPublic();
		
		RSAPrivateKey rsaPrivateKey = (RSAPrivateKey)keyPair.getPrivate();

	    String publicKeyHexString = bytesToHexString(rsaPublicKey.getEncoded());
		
	    String privateKeyHexString = bytesToHexString(rsaPrivateKey.getEncoded());
		
	    storeKey(publicKeyHexString, PUBLIC_KEY_NAME, PUBLIC_FILENAME);
		
	    storeKey(privateKeyHexString, PRIVATE_KEY_NAME, PRIVATE_FILENAME);
	    
	}
	
	/**
	 * 
	 * @param keyString String 要储存的秘钥
	 * @param keyName String 要储存的秘钥名,用作属性名及注释
	 * @param filename 要储存秘钥的文件名称
	 */
	private static void storeKey(String keyString, String keyName, String filename) {
		
		//初始化一个keyProperties对象
		Properties keyProperties = new Properties();
		
		String path = null;
		
		//获取秘钥文件的路径并赋值给path
		try {
			path = RSAUtilsV2.class.getClassLoader().getResource(filename).toString();
			path = path.substring(path.indexOf(StringFog.decode("")) + 1);
		} catch (NullPointerException e) {
			
			String rootPath = RSAUtilsV2.class.getClassLoader().getResource("").toString();
			rootPath = rootPath.substring(rootPath.indexOf(StringFog.decode("")) + 1);
			
			//秘钥文件不存在则在根目录下新建文件
			File keyFile = new File(rootPath + filename);
			try {
				keyFile.createNewFile();
				path = keyFile.getAbsolutePath();
				
			} catch (IOException i) {
				throw new UncheckedIOException(i);
			}
		}
		
		try (FileOutputStream keyFileOutputStream = new FileOutputStream(path)) {
			keyProperties.setProperty(keyName, keyString);
			keyProperties.store(keyFileOutputStream, StringFog.decode("") + keyName);
		} catch (IOException i) {
			throw new UncheckedIOException(i);
		}
		
		
	}
	
	/**
	 * 从文件中获取秘钥字符串
	 * @param key
	 * @param filename
	 * @return String 秘钥字符串
	 */
	private static String getKeyString(String key, String filename) {
		
		if (RSAUtilsV2.class.getClassLoader().getResource(filename) == null) {
			generateKeyPair();
		}
		
		try (InputStream keyFileInputStream = RSAUtilsV2.class.getClassLoader()
					.getResource(filename).openStream()) {
			
			Properties keyProperties = new Properties();
			keyProperties.load(keyFileInputStream);
			
			return keyProperties.getProperty(key);
		} catch (IOException i) {
		
		}
		return null;
	}
	
	/**
	 * 获取到从文件中读取到的公钥(默认获取方式)
	 * @return RSAPublicKey
	 */
	public static RSAPublicKey getPublicKey() {
		RSAPublicKey publicKey;
		try {
			String publicKeyString = getKeyString(PUBLIC_KEY_NAME, PUBLIC_FILENAME);
			byte[] x509EncodedKeySpecBytes = hexStringToBytes(publicKeyString);
			X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(x509EncodedKeySpecBytes);
			publicKey = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
			return publicKey;
		} catch (InvalidKeySpecException i) {
			
		}
		return null;
	}
	
	/**
	 * 获取到从文件中读取到的私钥(默认获取方式)
	 * @return RSAPrivateKey
	 */
	public static RSAPrivateKey getPrivateKey()  {
		
		RSAPrivateKey privateKey;
		try {
			String privateKeyString = getKeyString(PRIVATE_KEY_NAME, PRIVATE_FILENAME);
			byte[] pkcs8EncodedKeySpecBytes = hexStringToBytes(privateKeyString);
			PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(pkcs8EncodedKeySpecBytes);
			privateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
			return privateKey;
		} catch (InvalidKeySpecException i) {
			
		}
		return null;
	}
	
	/**
	 * 根据传入的秘钥字符串获取到RSAPrivateKey
	 * @param privateKeyString
	 * @return RSAPrivateKey
	 */
	public static RSAPrivateKey getPrivateKey(String privateKeyString){
		RSAPrivateKey privateKey;
		try {
			byte[] pkcs8EncodedKeySpecBytes = hexStringToBytes(privateKeyString);
		    PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(pkcs8EncodedKeySpecBytes);
		    privateKey = (RSAPrivateKey) keyFactory.generatePrivate(pkcs8KeySpec);
		    return privateKey;
		} catch (InvalidKeySpecException i) {
		
		}
		return null;
	}
	
	
	/**
	 * 根据传入的秘钥字符串获取到RSAPublicKey
	 * @param publicKeyString
	 * @return RSAPublicKey
	 */
	public static RSAPublicKey getPublicKey(String publicKeyString){
		RSAPublicKey publicKey;
		try {
			byte[] x509EncodedKeySpecBytes = hexStringToBytes(publicKeyString);
		    X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(x509EncodedKeySpecBytes);
		    publicKey = (RSAPublicKey) keyFactory.generatePublic(x509KeySpec);
		    
		    return publicKey;
		} catch (InvalidKeySpecException i) {
		
		}
		return null;
	}
	
	/**
	 * 使用传入的公钥对传入的字节数组进行加密,并返回16进制字符串
	 * @param plainTextData byte[]
	 * @param publicKey RSAPublicKey
	 * @return String
	 */
	public static String encryptByPublicTo16(byte[] plainTextData, PublicKey publicKey){
		
		if (publicKey == null) {
			publicKey = getPublicKey();
		}
		
		Cipher cipher;
		try {
			cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, publicKey);
			
			int modulus_length = ((RSAPublicKey) publicKey).getModulus().bitLength();
			
			byte[] encryptedData;
			//需要减去11个，因为RSA加密的需要
			byte[][] splitedBytes = splitBytes(plainTextData, (modulus_length / 8) - 11);
			
			//初始化一个StringBuffer以存入到加密的字节数组转换出来的十六字符
			StringBuffer encrypted16TextDataStringBuffer = new StringBuffer();
			
			for (byte[] splitedByte : splitedBytes) {
				encryptedData = cipher.doFinal(splitedByte);
				//将加密过的字符转换为16进制字符串
				encrypted16TextDataStringBuffer.append(RSAUtilsV2.bytesToHexString(encryptedData));
			}

			String encrypted16TextDataString = encrypted16TextDataStringBuffer.toString();
			
			return encrypted16TextDataString;
			
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * 使用传入的私钥解密传入的16进制字符串,并返回解密过的字符串
	 * @param encrypted16PlainTextString String
	 * @param privateKey RSAPrivateKey
	 * @return String
	 */
	public static String decryptByPrivateTo16(String encrypted16PlainTextString, PrivateKey privateKey) {
		
		if (privateKey == null) {
			privateKey = getPrivateKey();
		}
		
		Cipher cipher;
		try {
			cipher = Cipher.getInstance(ALGORITHM);
			cipher.init(Cipher.DECRYPT_MODE, privateKey);
			
			int modulus_length = ((RSAPrivateKey) privateKey).getModulus().bitLength();
  
			byte[] encrypted16PlainTextData = hexStringToBytes(encrypted16PlainTextString);
			
			//以秘钥长度来分割字节数组码，因为RSA加密的时候已经做了分割
			byte[][] splitedBytes = splitBytes(encrypted16PlainTextData, modulus_length / 8);
			
			//初始化一个ByteArrayOutputStream以存入解密出来的字节，全部解密后再转换为字符串
			ByteArrayOutputStream decryptedDataBytes = new ByteArrayOutputStream();
			
			for (byte[] splitedByte : splitedBytes) {
				decryptedDataBytes.write(cipher.doFinal(splitedByte));
			}
			
			String decrypted16TextDataString = decryptedDataBytes.toString();
			
			return decrypted16TextDataString;
			
		} catch (Exception n) {
			n.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 将字节数组分割成newSize大小的字节数组二维数组.例如：长度为200的byte[]如果传入20，则返回一个长度为10，每个数组长度为20的byte[][]
	 * @param byteArray 待分割的字节数组
	 * @param newSize 分割后每个字节数组的大小,最后一个数组可能较小
	 * @return byte[][] 返回分割后的字节数组二维数组
	 */
	public static byte[][] splitBytes(byte[] byteArray ,int newSize){
		
		int remainder = byteArray.length % newSize;
		
		int oldSize = byteArray.length;
		
		int arrayTime;
		
		if (remainder != 0) {
			arrayTime = oldSize / newSize + 1;
		} else {
			arrayTime = oldSize / newSize;
		}
		
		int fromIndex = 0,
		toIndex = newSize;
		
		byte[][] splitedByteArray = new byte[arrayTime][];
		
		for (int i = 0 ; i < arrayTime; i++) {
			
			byte[] value;
			
			if ((i == arrayTime - 1) && (remainder != 0) ) {
				value = new byte[remainder];
				System.arraycopy(byteArray, fromIndex, value, 0, remainder);
				splitedByteArray[i] = value;
			} else {
				value = new byte[newSize];
				System.arraycopy(byteArray, fromIndex, value, 0, newSize);
				splitedByteArray[i] = value;
			}
			
			fromIndex = toIndex;
			toIndex = toIndex + newSize;
			
		}
		
		return splitedByteArray;
	}
	
	/**
	 * 获取私钥字符串
	 * @return String
	 */
	public static String getPrivateKeyString() {

		return getKeyString(PRIVATE_KEY_NAME, PRIVATE_FILENAME);
	}
	
	/**
	 * 获取公钥字符串
	 * @return String
	 */
	public static String getPublicKeyString() {
		return getKeyString(PUBLIC_KEY_NAME, PUBLIC_FILENAME);
	}
	
	/**
	 * 讲传入的字节数组转换成十六进制的字符串
	 * @param bytes
	 * @return String
	 */
	public static String bytesToHexString(byte[] bytes) {
	
		StringBuffer hexString = new StringBuffer(bytes.length);
		
		for (int i = 0; i < bytes.length; i++) {
			String hex = Integer.toHexString(0xFF & bytes[i]);
			if (hex.length() < 2)
				hexString.append(0);
			hexString.append(hex);
		}
		return hexString.toString();
	}
	
	/**
	 * 将传入的16进制字符串转换成字节数组
	 * @param hexString
	 * @return byte[]
	 */
	public static byte[] hexStringToBytes(String hexString) {
		byte[] bts = new byte[hexString.length() / 2];
		
		hexString = hexString.toUpperCase();
		
		char[] hexChars = hexString.toCharArray();
		
		for (int i=0;i<bts.length; i++) {
			
			bts[i] = (byte) ( (toByte(hexChars[2*i])<<4) | toByte(hexChars[2*i+1]));
			
		}
		
		return bts;
	}
	
	private static byte toByte(char c) {
		byte b = (byte) StringFog.decode("").indexOf(c);
		return b;
	}

}
