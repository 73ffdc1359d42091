/*
 * Stand-in part of the cylalix terminal's secure element (with SecureElement, which hooks it in):
 * the EMV kernel's crypto commands of the SDK's PrivateCmd table. GetEmvRandom answers random
 * bytes (as many as Le asks, 8 without Le); EmvGetRsaDecrypt recovers a certificate: from the
 * TLVs DF03 (signature), DF02 (modulus) and DF04 (exponent) it answers signature^exponent mod
 * modulus, as long as the modulus. SHA-1 is the SecureElement's own.
 */
package com.cylalix.smartpos.device;

import com.cylalix.smartpos.tysmartposapi.ccid.port.PrivateCmd;
import com.cylalix.smartpos.tysmartposapi.utils.tlv.TlvUtils;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Map;

final class EmvCrypto {
    static void install(SecureElement se) {
        SecureRandom random = new SecureRandom();
        se.on(PrivateCmd.GetEmvRandom, a -> {
            byte[] r = new byte[a.ne == 0 ? 8 : a.ne];
            random.nextBytes(r);
            return SecureElement.ok(r);
        });
        se.on(PrivateCmd.EmvGetRsaDecrypt, a -> {
            Map<Integer, byte[]> t = TlvUtils.builderTlvMap(SmartCard.hex(a.data));
            byte[] sig = t.get(0xDF03), n = t.get(0xDF02), e = t.get(0xDF04);
            if (sig == null || n == null || e == null) return SecureElement.sw(SecureKeys.SW_BAD_DATA);
            byte[] r = new BigInteger(1, sig).modPow(new BigInteger(1, e), new BigInteger(1, n)).toByteArray();
            byte[] out = new byte[n.length];
            int len = Math.min(r.length, n.length);
            System.arraycopy(r, r.length - len, out, n.length - len, len);
            return SecureElement.ok(out);
        });
    }
}
