package com.miravan.model

/**
 * One row of a reminder table: the task it belongs to (c_id), its title, date, time and text.
 */
class ReminderModel {
    var id: Int = 0
    var c_id: Long = 0
    var title: String? = null
    var date: String? = null
    var time: String? = null
    var description: String? = null
}
