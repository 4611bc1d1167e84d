/*
 * Hex-encodes each byte as two lowercase digits, so byte -1 becomes 255 and then "ff".
 */
package nl.selvilin.utilities.extensions

fun ByteArray.toHex(): String = joinToString(separator = "") {
  (it.toInt() and 0xff).toString(16).padStart(2, '0')
}
