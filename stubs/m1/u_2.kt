// Stands for androidx.room.RoomOpenDelegate.ValidationResult (same constructor: isValid, expectedFoundMsg).
package m1

typealias u_2 = androidx.room.RoomOpenDelegate.ValidationResult
