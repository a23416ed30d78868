package torsavan.sns.com.admodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.meltaTix.t74X7cb2.uS433neH.helper.RSAUtilsV2;

import org.junit.Test;

import java.security.KeyPairGenerator;
import java.security.PublicKey;

public class RSAUtilsV2Test {

	@Test
	public void hexAndSplitWork() {
		assertEquals("000fa0ff", RSAUtilsV2.bytesToHexString(new byte[]{0, 0x0f, (byte) 0xa0, (byte) 0xff}));
		byte[][] parts = RSAUtilsV2.splitBytes(new byte[]{1, 2, 3, 4, 5}, 2);
		assertArrayEquals(new byte[][]{{1, 2}, {3, 4}, {5}}, parts);
		assertArrayEquals(new byte[][]{{1, 2}, {3, 4}}, RSAUtilsV2.splitBytes(new byte[]{1, 2, 3, 4}, 2));
	}

	@Test
	public void keysFailWhileTheHiddenStringsStayUndecoded() throws Exception {
		// The algorithm name is one of the hidden strings: undecoded it is "", no key generator
		// exists, and the key calls fail as given.
		assertThrows(NullPointerException.class, RSAUtilsV2::generateKeyPair);
		assertThrows(NullPointerException.class, () -> RSAUtilsV2.getPublicKey("00"));
		// and encryption with a sound key says it failed instead of answering null
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(512);
		PublicKey key = generator.generateKeyPair().getPublic();
		assertThrows(IllegalStateException.class, () -> RSAUtilsV2.encryptByPublicTo16(new byte[]{1}, key));
	}
}
