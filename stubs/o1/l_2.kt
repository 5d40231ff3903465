// Stands for androidx.room.PooledConnection (the connection Room hands to a perform block).
package o1

typealias l_2 = androidx.room.PooledConnection
