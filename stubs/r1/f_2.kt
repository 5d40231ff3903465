// Stands for androidx.room.util.TableInfo.ForeignKey (same constructor: referenceTable, onDelete, onUpdate, columns, referenceColumns).
package r1

typealias f_2 = androidx.room.util.TableInfo.ForeignKey
