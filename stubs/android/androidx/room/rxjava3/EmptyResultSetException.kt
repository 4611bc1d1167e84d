// Stand-in for androidx.room.rxjava3.EmptyResultSetException (androidx.room:room-rxjava3, not served by the
// registry at any version): thrown by a DAO's Single query when the query returned no row.
package androidx.room.rxjava3

class EmptyResultSetException(message: String) : RuntimeException(message)
