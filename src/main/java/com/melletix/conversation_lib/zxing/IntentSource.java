/*
 * Records where a scan intent came from, with NONE meaning none.
 */
package com.melletix.conversation_lib.zxing;

public enum IntentSource {
  NATIVE_APP_INTENT,
  PRODUCT_SEARCH_LINK,
  ZXING_LINK,
  NONE
}
