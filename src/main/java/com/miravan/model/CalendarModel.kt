/*
 * Holds one calendar task as nullable strings, and every field starts at null, so any field a
 * constructor does not take stays unset. The constructors differ in argument count and in which
 * fields they fill: one takes only cid, one takes id, date, num and done, and the long ones take
 * full task details with or without id and cid. No value is parsed or checked here, so numbers,
 * dates and flags are all stored as text. Callers pick the field set they need by which
 * constructor they call.
 */
package com.miravan.model

class CalendarModel {
    var id: String? = null
    /**
     * Only the single-argument constructor and the all-nullable constructor set this field. Every
     * other constructor leaves it null.
     */
    var cid: String? = null
    /**
     * No constructor sets type, so it stays null unless it is assigned through the property.
     */
    var type: String? = null
    var date: String? = null
    var title: String? = null
    var name: String? = null
    var repeat: String? = null
    var note: String? = null
    var time: String? = null
    var phone: String? = null
    /**
     * num and done are stored exactly as given. The four-argument constructor fills them together
     * with id and date only.
     */
    var num: String? = null
    var done: String? = null
    var address: String? = null
    var budge: String? = null
    var deposit: String? = null
    var rent: String? = null
    var area: String? = null
    var age: String? = null
    var region: String? = null
    var room: String? = null
    var unit: String? = null
    var floor: String? = null
    var priority_features: String? = null
    var special_features: String? = null
    var key: String? = null
    var rate: String? = null


    constructor()
    /**
     * Leaves every field except cid null. The parameter is non-null even though the field is
     * nullable.
     */
    constructor(cid: String) {
        this.cid = cid
    }

    /**
     * Fills only id, date, num and done. Title, time and every detail field stay null, so code
     * that reads such an object must expect nulls there.
     */
    constructor(id: String?, date: String, num: String, done: String) {
        this.id = id
        this.date = date
        this.num = num
        this.done = done
    }

    /**
     * repeat_time is stored in repeat, and keyword in key. id is always null here (new tasks), and
     * special_features accepts null. type and cid are never set here.
     */
    constructor(
        id: Nothing?,
        title: String,
        name: String,
        phone: String,
        repeat_time: String,
        note: String,
        date: String,
        time: String,
        address: String,
        budge: String,
        deposit: String,
        rent: String,
        area: String,
        age: String,
        region: String,
        room: String,
        unit: String,
        floor: String,
        priority_features: String,
        special_features: String?,
        keyword: String,
        num: String,
        done: String,
        rate: String
    ) {
        this.id = id
        this.title = title
        this.name = name
        this.phone = phone
        this.repeat = repeat_time
        this.note = note
        this.date = date
        this.time = time
        this.address = address
        this.budge = budge
        this.deposit = deposit
        this.rent = rent
        this.area = area
        this.age = age
        this.region = region
        this.room = room
        this.unit = unit
        this.floor = floor
        this.priority_features = priority_features
        this.special_features = special_features
        this.key = keyword
        this.num = num
        this.done = done
        this.rate = rate
    }

    /**
     * Takes the same 23 values in the same order as the constructor above, but with no id
     * argument. As a result, id, cid and type all stay null.
     */
    constructor(
        title: String,
        name: String,
        phone: String,
        repeat_time: String,
        note: String,
        date: String,
        time: String,
        address: String,
        budge: String,
        deposit: String,
        rent: String,
        area: String,
        age: String,
        region: String,
        room: String,
        unit: String,
        floor: String,
        priority_features: String,
        special_features: String?,
        keyword: String,
        num: String,
        done: String,
        rate: String
    ) {
        this.title = title
        this.name = name
        this.phone = phone
        this.repeat = repeat_time
        this.note = note
        this.date = date
        this.time = time
        this.address = address
        this.budge = budge
        this.deposit = deposit
        this.rent = rent
        this.area = area
        this.age = age
        this.region = region
        this.room = room
        this.unit = unit
        this.floor = floor
        this.priority_features = priority_features
        this.special_features = special_features
        this.key = keyword
        this.num = num
        this.done = done
        this.rate = rate
    }

    /**
     * The order the task helpers read their rows in: id, cid, title, ... num, done, then rate.
     */
    constructor(
        id: String?, cid: String?, title: String?, name: String?, phone: String?, repeat_time: String?,
        note: String?, date: String?, time: String?, address: String?, budge: String?, deposit: String?,
        rent: String?, area: String?, age: String?, region: String?, room: String?, unit: String?,
        floor: String?, priority_features: String?, special_features: String?, keyword: String?,
        num: String?, done: String?, rate: String? = null
    ) {
        // Every parameter is nullable, so a row with missing columns can be copied as it is. Each
        // argument is stored unchanged, with no default substituted.
        this.id = id; this.cid = cid; this.title = title; this.name = name; this.phone = phone
        this.repeat = repeat_time; this.note = note; this.date = date; this.time = time
        this.address = address; this.budge = budge; this.deposit = deposit; this.rent = rent
        this.area = area; this.age = age; this.region = region; this.room = room; this.unit = unit
        this.floor = floor; this.priority_features = priority_features
        this.special_features = special_features; this.key = keyword; this.num = num
        // rate has a default of null. A call with 24 arguments, id through done, fills those 24
        // fields and leaves rate null.
        this.done = done; this.rate = rate
    }
}
