package com.miravan.view.classes

import android.content.Context
import com.miravan.model.CalendarModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules the task jobs rest on, through the SQLite helpers of add_task and its temp queues. */
@RunWith(RobolectricTestRunner::class)
class TaskDatabaseTest {
    private lateinit var context: Context
    private lateinit var tasks: DBHelperTask

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        tasks = DBHelperTask(context, null)
    }

    /** A sell service as AddNewServiceActivity writes it (num "3"). */
    private fun service(name: String, date: String, num: String = "3") = CalendarModel(
        null, "-", name, "0912$name", "-", "note $name", date, "10:30", "addr $name", "500",
        "dep", "rent", "120", "5", "region $name", "2", "1", "3", "prio", "spec", "key $name", num, "0", "4.5"
    )

    @Test
    fun addedTaskReadsBackWithEachValueInItsOwnField() {
        tasks.addNewTask(service("Ali", "1403/07/01"))
        tasks.addNewTask(service("Reza", "1403/07/02"))

        val day = tasks.getTasksList("1403/07/01")
        assertEquals(1, day.size)
        val t = day[0]
        assertNotEquals(null, t.id)
        assertEquals(null, t.cid)
        assertEquals(
            listOf("-", "Ali", "0912Ali", "-", "note Ali", "1403/07/01", "10:30", "addr Ali", "500", "dep", "rent",
                "120", "5", "region Ali", "2", "1", "3", "prio", "spec", "key Ali", "3", "0", "4.5"),
            listOf(t.title, t.name, t.phone, t.repeat, t.note, t.date, t.time, t.address, t.budge, t.deposit, t.rent,
                t.area, t.age, t.region, t.room, t.unit, t.floor, t.priority_features, t.special_features, t.key,
                t.num, t.done, t.rate)
        )
        assertTrue(tasks.getTasksList("1403/07/03").isEmpty())
        assertEquals(2, tasks.allCount)
    }

    @Test
    fun dayListIsFilteredByKindAndSearchMatchesWholeFieldsOfThatDay() {
        tasks.addNewTask(service("Ali", "1403/07/01", "3"))
        tasks.addNewTask(service("Sara", "1403/07/01", "1"))
        tasks.addNewTask(service("Ali", "1403/07/02", "3"))

        assertEquals(listOf("Sara"), tasks.getFilterTasksList("1403/07/01", 1).map { it.name })
        assertEquals(listOf("Ali"), tasks.getFilterTasksList("1403/07/01", 3).map { it.name })

        assertEquals(listOf("1403/07/01"), tasks.getSearchResult("Ali", "1403/07/01").map { it.date })
        assertEquals(listOf("Sara"), tasks.getSearchResult("0912Sara", "1403/07/01").map { it.name })
        assertEquals(listOf("Sara"), tasks.getSearchResult("region Sara", "1403/07/01").map { it.name })
        assertTrue(tasks.getSearchResult("Al", "1403/07/01").isEmpty())
    }

    @Test
    fun updatesReachOnlyTheTaskWithThatId() {
        val id = tasks.addNewTask2(service("Ali", "1403/07/01")).toString()
        tasks.addNewTask2(service("Reza", "1403/07/01"))

        tasks.updateKarshenasi(id, "Ali2", "0935", "new addr", "1403/07/05", "18:00", "n2")
        var t = tasks.getSearchTasks(id)[0]
        assertEquals(listOf("Ali2", "0935", "new addr", "1403/07/05", "18:00", "n2", "500"),
            listOf(t.name, t.phone, t.address, t.date, t.time, t.note, t.budge))

        tasks.updatePersonal(id, "call", "weekly", "1403/07/06", "09:00", "n3")
        t = tasks.getSearchTasks(id)[0]
        assertEquals(listOf("call", "weekly", "1403/07/06", "09:00", "n3", "Ali2"),
            listOf(t.title, t.repeat, t.date, t.time, t.note, t.name))

        val edited = service("Ali3", "1403/07/08").also { it.id = id }
        tasks.updateCustomersList(edited)
        assertEquals("Ali3", tasks.getSearchTasks(id)[0].name)
        assertEquals(listOf("Reza"), tasks.getTasksList("1403/07/01").map { it.name })
    }

    @Test
    fun rescheduleAndDeleteWorkByNameOrTitle() {
        tasks.addNewTask(service("Ali", "1403/07/01"))
        tasks.addNewTask(service("Reza", "1403/07/01"))

        tasks.updateServiceDateTime("Ali", "1403/07/02", "08:00")
        assertEquals("08:00", tasks.getTasksList("1403/07/02").single().time)

        tasks.delete("Ali")
        assertEquals(listOf("Reza"), tasks.getTasks("Reza").map { it.name })
        assertTrue(tasks.getTasks("Ali").isEmpty())

        tasks.addNewTask(CalendarModel(null, "gym", "-", "-", "daily", "-", "1403/07/01", "07:00", "-", "-", "-",
            "-", "-", "-", "-", "-", "-", "-", "-", "-", "-", "2", "0", "-"))
        tasks.deletePersonal("gym")
        assertEquals(listOf("Reza"), tasks.getTasksList("1403/07/01").map { it.name })
    }

    @Test
    fun undoneCountAndStatusQueue() {
        tasks.addNewTask(service("Ali", "1403/06/31"))
        tasks.addNewTask(service("Reza", "1403/06/31"))
        tasks.addNewTask(service("Sara", "1403/07/01"))
        assertEquals(2, tasks.getUndoneCount("1403/06/31"))
        assertEquals(0, tasks.getUndoneCount("1403/06/30"))

        assertTrue(DBHelperTaskStatus(context, null).addNewTask("1403/07/01", "3", "1"))
        val status = DBHelperTaskStatusTemp(context, null)
        status.addNewTask("1403/07/01", "3", "1")
        val row = status.getTasksList().single()
        assertEquals(listOf("1403/07/01", "3", "1"), listOf(row.date, row.num, row.done))
        status.deleteAll()
        assertTrue(status.getTasksList().isEmpty())
    }

    @Test
    fun addQueueKeepsEachFieldAndTheServerId() {
        val queue = DBHelperTaskTemp(context, null)
        queue.addNewTask(service("Ali", "1403/07/01"))
        val t = queue.getTasksList().single()
        assertEquals(listOf(null, "-", "Ali", "0912Ali", "region Ali", "key Ali", "3", "0", "4.5"),
            listOf(t.cid, t.title, t.name, t.phone, t.region, t.key, t.num, t.done, t.rate))

        queue.addKarshenasi(arrayListOf(t), "77", "Ali2", "0935", "addr", "1403/07/02", "11:00", "n")
        val k = queue.getTasksList().single { it.cid == "77" }
        assertEquals(listOf("Ali2", "0935", "addr", "1403/07/02", "11:00", "n", "-"),
            listOf(k.name, k.phone, k.address, k.date, k.time, k.note, k.title))

        queue.delete(t.id!!)
        assertEquals(listOf("77"), queue.getTasksList().map { it.cid })
        queue.deleteAll()
        assertEquals(0, queue.getAllCount())
    }

    @Test
    fun editAndDeleteQueuesCarryTheTaskId() {
        val edits = DBHelperEditTaskTemp(context, null)
        edits.addNewTask(arrayListOf(service("Ali", "1403/07/01")), "42", "1403/07/09", "12:00")
        val e = edits.tasksList.single()
        assertEquals(listOf("42", "-", "Ali", "1403/07/09", "12:00", "region Ali", "3", "0", "4.5"),
            listOf(e.cid, e.title, e.name, e.date, e.time, e.region, e.num, e.done, e.rate))
        edits.delete(e)
        assertEquals(0, edits.allCount)

        val deletes = DBHelperDeleteTaskTemp(context, null)
        deletes.addNewTask("42")
        deletes.addNewTask("43")
        assertEquals(listOf("42", "43"), deletes.list.map { it.cid })
        deletes.deleteAll()
        assertEquals(0, deletes.allCount)
    }

    @Test
    fun changesToATaskThatIsNotThereReportFailure() {
        val id = tasks.addNewTask2(service("Ali", "1403/07/01")).toString()
        val missing = (id.toLong() + 1).toString()

        assertFalse(tasks.updateKarshenasi(missing, "Ali2", "0935", "new addr", "1403/07/05", "18:00", "n2"))
        assertFalse(tasks.updatePersonal(missing, "call", "weekly", "1403/07/06", "09:00", "n3"))
        assertFalse(tasks.updateCustomersList(service("Reza", "1403/07/08").also { it.id = missing }))
        assertFalse(tasks.updateServiceDateTime("Reza", "1403/07/02", "08:00"))
        assertFalse(tasks.deletePersonal("gym"))
        assertTrue(tasks.updateKarshenasi(id, "Ali2", "0935", "new addr", "1403/07/05", "18:00", "n2"))
        assertEquals(listOf("Ali2"), tasks.getTasksList("1403/07/05").map { it.name })
    }

    @Test
    fun deletingByANameOrTitleNobodyHasReportsFailure() {
        tasks.addNewTask(service("Ali", "1403/07/01"))
        assertFalse(tasks.delete("Reza"))
        assertTrue(tasks.delete("Ali"))

        val follow = ReminderDBManagerFollow(context, null)
        assertFalse(follow.delete("Ali"))
        follow.writableDatabase.execSQL("INSERT INTO tbl_reminder (title) VALUES (?)", arrayOf("Ali"))
        assertTrue(follow.delete("Ali"))
    }

    @Test
    fun tasksAddedAfterDeleteDatabaseAreKept() {
        tasks.addNewTask(service("Ali", "1403/07/01"))
        tasks.deleteDatabase(context)
        tasks.addNewTask(service("Reza", "1403/07/01"))
        assertEquals(listOf("Reza"), DBHelperTask(context, null).getTasksList("1403/07/01").map { it.name })
    }

    @Test
    fun addQueueReportsAMissingIdAndKeepsRowsAddedAfterDeleteDatabase() {
        val queue = DBHelperTaskTemp(context, null)
        queue.addNewTask(service("Ali", "1403/07/01"))
        val t = queue.getTasksList().single()
        assertFalse(queue.delete((t.id!!.toLong() + 1).toString()))
        assertTrue(queue.delete(t.id!!))

        queue.deleteDatabase(context)
        queue.addNewTask(service("Reza", "1403/07/01"))
        assertEquals(listOf("Reza"), DBHelperTaskTemp(context, null).getTasksList().map { it.name })
    }

    @Test
    fun statusQueueKeepsRowsAddedAfterDeleteDatabase() {
        val status = DBHelperTaskStatusTemp(context, null)
        status.addNewTask("1403/07/01", "3", "1")
        status.deleteDatabase(context)
        status.addNewTask("1403/07/02", "1", "1")
        assertEquals(listOf("1403/07/02"), DBHelperTaskStatusTemp(context, null).getTasksList().map { it.date })
    }
}
