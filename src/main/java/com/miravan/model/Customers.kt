/*
 * Carries one customer record as nullable strings, covering contact details, property preferences,
 * notes, rate, and record and follow dates that each have a _gregorian twin field. The five filled
 * constructors each take a different number of arguments (17, 18, 19, 20 and 21), so the argument
 * count alone decides which one runs. Each fills its own subset: some take budge, some take
 * deposit and rent, and some add id or cid. Any field a constructor does not take stays null, and
 * date_label, time_label and dayDiff can only be set through their properties.
 */
package com.miravan.model

class Customers {
    var id: String? = null
    var cid: String? = null
    var name: String? = null
    var phone: String? = null
    /**
     * Filled by the 17-, 18- and 21-argument constructors. The 19- and 20-argument constructors
     * take deposit and rent instead and leave budge null.
     */
    var budge: String? = null
    var area: String? = null
    var age: String? = null
    var region: String? = null
    var room: String? = null
    var unit: String? = null
    var floor: String? = null
    var priority_features: String? = null
    var special_features: String? = null
    var record_date: String? = null
    var follow_date: String? = null
    var notes: String? = null
    var rate: String? = null
    /**
     * deposit and rent come only from the 19-, 20- and 21-argument constructors.
     */
    var deposit: String? = null
    var rent: String? = null
    /**
     * Every filled constructor takes record_date, follow_date and both _gregorian fields as
     * separate arguments and stores each one unchanged. Nothing here converts one form into the
     * other.
     */
    var record_date_gregorian: String? = null
    var follow_date_gregorian: String? = null
    /**
     * date_label, time_label and dayDiff are set by no constructor, so they hold null until
     * assigned through their properties.
     */
    var date_label: String? = null
    var time_label: String? = null
    var dayDiff: String? = null



    constructor()
    /**
     * Leaves every field except cid null. Unlike the matching constructor in the calendar model,
     * it accepts a null cid.
     */
    constructor(cid: String?) {
        this.cid = cid
    }

    /**
     * Takes 19 arguments, with deposit and rent in positions 4 and 5. Passing 18 arguments instead
     * selects the next constructor, where position 4 is budge and each later value moves up one
     * place. Dropping a single value therefore changes which field every later argument lands in.
     */
    constructor(
        id: String?,
        name: String?,
        phone: String?,
        deposit: String?,
        rent: String?,
        area: String?,
        age: String?,
        region: String?,
        room: String?,
        unit: String?,
        floor: String?,
        priority_features: String?,
        special_features: String?,
        record_date: String?,
        follow_date: String?,
        record_date_gregorian: String?,
        follow_date_gregorian: String?,
        notes: String?,
        rate: String?
    ) {
        this.id = id
        this.name = name
        this.phone = phone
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
        this.record_date = record_date
        this.follow_date = follow_date
        this.record_date_gregorian = record_date_gregorian
        this.follow_date_gregorian = follow_date_gregorian
        this.notes = notes
        this.rate = rate
    }

    /**
     * Takes 18 arguments, with budge in position 4. deposit, rent and cid stay null.
     */
    constructor(
        id: String?,
        name: String?,
        phone: String?,
        budge: String?,
        area: String?,
        age: String?,
        region: String?,
        room: String?,
        unit: String?,
        floor: String?,
        priority_features: String?,
        special_features: String?,
        record_date: String?,
        follow_date: String?,
        record_date_gregorian: String?,
        follow_date_gregorian: String?,
        notes: String?,
        rate: String?
    ) {
        this.id = id
        this.name = name
        this.phone = phone
        this.budge = budge
        this.area = area
        this.age = age
        this.region = region
        this.room = room
        this.unit = unit
        this.floor = floor
        this.priority_features = priority_features
        this.special_features = special_features
        this.record_date = record_date
        this.follow_date = follow_date
        this.record_date_gregorian = record_date_gregorian
        this.follow_date_gregorian = follow_date_gregorian
        this.notes = notes
        this.rate = rate
    }

    /**
     * Takes 17 arguments starting at name, so id and cid stay null, along with deposit and rent.
     */
    constructor(
        name: String?,
        phone: String?,
        budge: String?,
        area: String?,
        age: String?,
        region: String?,
        room: String?,
        unit: String?,
        floor: String?,
        priority_features: String?,
        special_features: String?,
        record_date: String?,
        follow_date: String?,
        record_date_gregorian: String?,
        follow_date_gregorian: String?,
        notes: String?,
        rate: String?
    ) {
        this.name = name
        this.phone = phone
        this.budge = budge
        this.area = area
        this.age = age
        this.region = region
        this.room = room
        this.unit = unit
        this.floor = floor
        this.priority_features = priority_features
        this.special_features = special_features
        this.record_date = record_date
        this.follow_date = follow_date
        this.record_date_gregorian = record_date_gregorian
        this.follow_date_gregorian = follow_date_gregorian
        this.notes = notes
        this.rate = rate
    }

    /**
     * Takes 21 arguments and is the only constructor that fills budge, deposit and rent together,
     * along with id and cid.
     */
    constructor(
        id: String?,
        cid: String?,
        name: String?,
        phone: String?,
        budge: String?,
        deposit: String?,
        rent: String?,
        area: String?,
        age: String?,
        region: String?,
        room: String?,
        unit: String?,
        floor: String?,
        priority_features: String?,
        special_features: String?,
        record_date: String?,
        follow_date: String?,
        record_date_gregorian: String?,
        follow_date_gregorian: String?,
        notes: String?,
        rate: String?
    ) {
        this.id = id
        this.cid = cid
        this.name = name
        this.phone = phone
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
        this.record_date = record_date
        this.follow_date = follow_date
        this.record_date_gregorian = record_date_gregorian
        this.follow_date_gregorian = follow_date_gregorian
        this.notes = notes
        this.rate = rate
    }

    /**
     * Takes 20 arguments in the 19-argument layout, with cid inserted after id. budge stays null.
     */
    constructor(
        id: String?,
        cid: String?,
        name: String?,
        phone: String?,
        deposit: String?,
        rent: String?,
        area: String?,
        age: String?,
        region: String?,
        room: String?,
        unit: String?,
        floor: String?,
        priority_features: String?,
        special_features: String?,
        record_date: String?,
        follow_date: String?,
        record_date_gregorian: String?,
        follow_date_gregorian: String?,
        notes: String?,
        rate: String?
    ) {
        this.id = id
        this.cid = cid
        this.name = name
        this.phone = phone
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
        this.record_date = record_date
        this.follow_date = follow_date
        this.record_date_gregorian = record_date_gregorian
        this.follow_date_gregorian = follow_date_gregorian
        this.notes = notes
        this.rate = rate
    }
}
