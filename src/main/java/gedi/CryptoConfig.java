/*
 * Extends CryptoConfigBase with mutable session, status, retry and buffer fields plus a class-wide
 * logger; the constructor passes its value up unchanged.
 */
package gedi;

import androidx.transition.ViewUtilsBase;

import br.com.alvonia.Logger;
import br.com.alvonia.gedi.CryptoConfigBase;

public final class CryptoConfig extends CryptoConfigBase
{
   public ViewUtilsBase viewHelper;
   
   public int flags;

   public CryptoKeyHolder session;

   /**
    * Volatile, so a write made on one thread is visible to the others.
    */
   public volatile int statusCode;
   
   public volatile int retryCount;

   public volatile byte[] buffer;

   public static final Logger logger;
   
   static {
      logger = new Logger(CryptoConfig.class.getName());
      HexCodec.decode("3D4E83E65AD976B831CF00E704F21968");
   }

   public CryptoConfig(int value) {
      super(value);
   }
}
