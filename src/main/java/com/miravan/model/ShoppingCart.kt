/*
 * Holds one cart or order line: a product entry (pId, courses_name, price, image, downloadable,
 * count) plus order details (address, date, name, payment_type, phone, postalCode, issue). Each
 * constructor fills only its own subset of fields and leaves the rest null, so callers must
 * null-check any getter. Java callers reach the five @JvmField fields directly, and everything
 * else only through the get/set pairs.
 */
package com.miravan.model

class ShoppingCart
{
    // @JvmField stops Kotlin from generating accessors for these five properties, so the
    // hand-written getpId/getPrice/getCount etc. below do not clash with generated getters of the
    // same JVM name.
    @JvmField var pId: String? = null
    @JvmField var courses_name: String? = null
    @JvmField var price: String? = null
    @JvmField var image: String? = null
    @JvmField var downloadable: Boolean? = null
    // No constructor sets these private fields, so they stay null until their setter is called;
    // issue has no getter or setter at all.
    private var address: String? = null
    private var date: String? = null
    private var id: Int? = null
    private var name: String? = null
    private var payment_type: String? = null
    private var phone: String? = null
    private var postalCode: String? = null
    @JvmField var count: Int? = null
    private var issue: String? = null

    constructor()

    // The parameter names differ from the fields: id goes to pId, ptitle to courses_name, img to
    // image and mainprice to price. The order fields stay null.
    constructor(id: String, ptitle: String, img: String, mainprice: String, downloadable: Boolean, count: Int)
    {
        this.pId = id
        this.courses_name = ptitle
        this.image = img
        this.price = mainprice
        this.downloadable = downloadable
        this.count = count
    }

    constructor(pId: String, courses_name: String, price: String)
    {
        this.pId = pId
        this.courses_name = courses_name
        this.price = price
    }

    // Only pId and count are set here, so getPrice(), getImage() and getCourses_name() return null
    // for such an instance.
    constructor(pId: String, count: Int)
    {
        this.pId = pId
        this.count = count
    }

    // id is an Int kept apart from the String pId, and no constructor assigns it.
    fun getId(): Int?
    {
        return id
    }

    fun setId(id: Int)
    {
        this.id = id
    }

    fun getpId(): String?
    {
        return pId
    }

    // The setters accept only non-null values. A private field can therefore never be reset to
    // null once set, while the @JvmField ones can still be nulled by direct assignment.
    fun setpId(pId: String)
    {
        this.pId = pId
    }

    fun getImage(): String?
    {
        return image
    }

    fun setImage(image: String)
    {
        this.image = image
    }

    fun getDate(): String?
    {
        return date
    }

    fun setDate(date: String)
    {
        this.date = date
    }

    fun getName(): String?
    {
        return name
    }

    fun setName(name: String)
    {
        this.name = name
    }

    fun getPhone(): String?
    {
        return phone
    }

    fun setPhone(phone: String)
    {
        this.phone = phone
    }

    fun getCourses_name(): String?
    {
        return courses_name
    }

    fun setCourses_name(courses_name: String)
    {
        this.courses_name = courses_name
    }

    fun getPrice(): String?
    {
        return price
    }

    fun setPrice(price: String)
    {
        this.price = price
    }

    fun getPayment_type(): String?
    {
        return payment_type
    }

    fun setPayment_type(payment_type: String)
    {
        this.payment_type = payment_type
    }

    fun getAddress(): String?
    {
        return address
    }

    fun setAddress(address: String)
    {
        this.address = address
    }

    fun getPostalCode(): String?
    {
        return postalCode
    }

    fun setPostalCode(postalCode: String)
    {
        this.postalCode = postalCode
    }

    fun getCount(): Int?
    {
        return count
    }

    fun setCount(count: Int)
    {
        this.count = count
    }

    fun getDownloadable(): Boolean?
    {
        return downloadable
    }

    fun setDownloadable(downloadable: Boolean)
    {
        this.downloadable = downloadable
    }
}
