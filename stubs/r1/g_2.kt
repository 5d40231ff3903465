// Stands for androidx.room.util.TableInfo.Index.
package r1

typealias g_2 = androidx.room.util.TableInfo.Index
