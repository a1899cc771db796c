/*
 * Shows two lists. The saved translations are read synchronously from the History DAO and reloaded
 * by showHistory. The favourites checkbox, onResume, toggleFavourite and delete all go through
 * showHistory, which also shows or hides the empty-list text. The saved chats are observed as
 * LiveData from the chat database, so they refresh without any explicit reload.
 */
package com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter

import adapters.ChatHistoryAdapter
import adapters.HistoryAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.history.ChatHistory
import app.history.HistoryDao
import app.history.HistoryItem
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.ChatDatabaseConnection
import com.cyveria.translate.apps.all.langauge.translator.camera.translator.voice.converter.database.DatabaseConnection

/**
 * The saved translations, all or the favourites only, each of which can be marked, unmarked or
 * deleted, and the saved AI chats, each of which reopens in the chat screen.
 */
class HistoryActivity : AppCompatActivity() {

    lateinit var historyDao: HistoryDao
    lateinit var historyAdapter: HistoryAdapter
    lateinit var favouritesOnly: CheckBox
    lateinit var historyEmpty: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_history)
        // The DAO and adapter are set here, before onResume calls showHistory, which needs them
        // along with favouritesOnly and historyEmpty.
        historyDao = DatabaseConnection.getInstance(this).historyDao()
        historyAdapter = HistoryAdapter(this)
        favouritesOnly = findViewById(R.id.favourites_only)!!
        historyEmpty = findViewById(R.id.history_empty)!!
        findViewById<RecyclerView>(R.id.history_list)!!.apply {
            layoutManager = LinearLayoutManager(this@HistoryActivity)
            adapter = historyAdapter
        }
        // Any change of the checkbox reloads the list with the query that matches its new state.
        favouritesOnly.setOnCheckedChangeListener { _, _ -> showHistory() }
        findViewById<View>(R.id.back_button)!!.setOnClickListener { finish() }

        val chatAdapter = ChatHistoryAdapter(this)
        findViewById<RecyclerView>(R.id.chat_list)!!.apply {
            layoutManager = LinearLayoutManager(this@HistoryActivity)
            adapter = chatAdapter
        }
        val chatsEmpty = findViewById<TextView>(R.id.chats_empty)!!
        // The observer runs while this activity is at least started, so an added or deleted chat
        // appears without a reload, and an empty list shows chatsEmpty.
        ChatDatabaseConnection.getInstance(this).chatHistoryDao().getAll().observe(this) {
            chatAdapter.chats = it
            chatAdapter.notifyDataSetChanged()
            chatsEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        showHistory()
    }

    fun showHistory() {
        // The new list replaces the old one rather than being diffed, so notifyDataSetChanged
        // redraws every row.
        historyAdapter.items = if (favouritesOnly.isChecked) historyDao.getFavourites() else historyDao.getAll()
        historyAdapter.notifyDataSetChanged()
        historyEmpty.visibility = if (historyAdapter.items.isEmpty()) View.VISIBLE else View.GONE
    }

    fun toggleFavourite(item: HistoryItem) {
        // A null or false favourite flag becomes true, and true becomes false; the list is then
        // read again, so an unmarked item drops out of the favourites view.
        historyDao.setFavourite(item.id, item.favourite != true)
        showHistory()
    }

    fun delete(item: HistoryItem) {
        historyDao.delete(item)
        showHistory()
    }

    /** Continues the chat in the AI chat screen, which HomeActivity opens with the chat argument. */
    fun openChat(chat: ChatHistory) {
        // The chat goes as an intent extra, so ChatHistory has to be Parcelable or Serializable
        // for putExtra to accept it.
        startActivity(Intent(this, HomeActivity::class.java).putExtra("chat", chat))
    }
}
