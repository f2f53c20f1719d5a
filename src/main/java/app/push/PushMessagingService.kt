/*
 * Receives push messages, turns each data payload into an alert and shows it as a system
 * notification, a full-screen alert or a direct activity start, and can also read it aloud.
 * onMessageReceived loads the user's sound, vibration and voice preferences into fields, converts
 * the payload map into NotificationData and hands it to handleNotification. That method picks an
 * icon and text for each NotificationType, then routes the alert to postNotification, to
 * showNotification through the launch helpers, or to the speech engine. onCreate has to run first:
 * it creates the channels that posted notifications name and starts the speech engine, whose init
 * callback applies the stored language. onNewToken stores each new push token and sends it to the
 * server only for a logged-in user with notifications on.
 */
package app.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.util.Log
import androidx.core.app.NotificationCompat
import api.AuthInterceptor
import com.evuegpstracking.gps.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.renlavel.gps.tracker.enums.NotificationType
import com.renlavel.gps.tracker.model.GcmRegisterData
import com.renlavel.gps.tracker.model.NotificationData
import com.renlavel.gps.tracker.util.AppLogger
import com.renlavel.gps.tracker.util.PrefUtils
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.Queue
import java.util.Random
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.ApiRepositoryModule
import network.NetworkModule
import network.RetrofitModule
import network.TrackerApiModule
import retrofit2.Response

/**
 * Subclasses supply the four activity intents that alerts open, so the screens for panic buzzer,
 * parked and vehicle alerts, and the launch screen, are decided outside this class.
 */
abstract class PushMessagingService: FirebaseMessagingService() {
    /**
     * Created once in onCreate. Every use is behind a null check, so speech is skipped while it is
     * null.
     */
    private var tts: TextToSpeech? = null
    /**
     * Starts as the base context in onCreate and is replaced by a locale-specific context on API
     * 27 and later. handleNotification reads its strings through it and falls back to the service
     * itself when it is null.
     */
    private var localizedContext: Context? = null
    abstract fun getPanicBuzzerIntent(vehicle: String?): Intent
    abstract fun getParkedIntent(vehicle: String?): Intent
    abstract fun getVehicleIntent(vehicle: String?): Intent
    abstract fun getLaunchIntent(): Intent
    private var utteranceParams: HashMap<String, String>? = null
    /**
     * Holds the language key last applied by updateLanguage. It stays null until the speech engine
     * reports a successful init, and handleNotification compares the stored preference against it
     * to spot a change.
     */
    private var language: String? = null
    private var locale: Locale? = null
    private var messageQueue: Queue<String>? = null

    /**
     * All three flags are reloaded from preferences at the start of every onMessageReceived, so a
     * settings change takes effect on the next message.
     */
    private var vibrationEnabled: Boolean = false
    private var soundEnabled: Boolean = false
    private var speakEnabled: Boolean = false
    /**
     * Only assigned on API 26 and later, inside createNotificationChannels.
     */
    private var audioAttributes: AudioAttributes? = null
    /**
     * Android reads this as alternating wait and vibrate times in milliseconds, starting with a
     * wait. So the device waits 100, vibrates 200, waits 300, and so on, for 2800 ms in total. It
     * is applied only through channels, so only API 26 and later use it.
     */
    private val vibrationPattern = longArrayOf(
        100,
        200,
        300,
        400,
        500,
        400,
        300,
        200,
        400
    ) // initialize vibration pattern

    /**
     * The listener runs once the engine has finished initializing. Only SUCCESS applies the stored
     * language. Any other status leaves tts set but with no language applied and language still
     * null.
     */
    private fun initializeTTS(): TextToSpeech.OnInitListener {
        return TextToSpeech.OnInitListener { status ->
            if (status == TextToSpeech.SUCCESS) {
                updateLanguage()
            }
        }
    }

    /**
     * Builds the registration body from the device's ANDROID_ID, the new token and the installed
     * version name. The version name is read on the calling thread, and only the network call runs
     * in the background.
     */
    private fun registerDeviceToken(token: String) {
        val object1 = GcmRegisterData()
        object1.deviceId = deviceID
        object1.gcmKey = token
        object1.appVersion = packageManager.getPackageInfo(packageName, 0).versionName
        // A service gets no injection; the repository is built from the same modules the
        // component uses, and the session token is added by AuthInterceptor.
        val retrofitBuilder = RetrofitModule.provideRetrofitBuilder()
        val apiRepository = ApiRepositoryModule.provideApiRepository(
            TrackerApiModule.provideTrackerApi(retrofitBuilder, NetworkModule.provideNetworkService(AuthInterceptor(retrofitBuilder)))
        )
        // The scope is new and not tied to the service, so the call is fire-and-forget. The
        // response code or the error is only logged, with no retry. A failed cast of the result is
        // caught and logged like a network error.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = apiRepository.registerGcm(object1) as Response<*>
                AppLogger.INSTANCE.logInfo("token registration: " + response.code())
            } catch (e: Exception) {
                AppLogger.INSTANCE.logError("token registration failed: " + e.message)
            }
        }
    }

    /**
     * Used by the hooter, panic buzzer and parked paths above Android 8.0, where they post instead
     * of starting an activity. It pairs high priority with a full-screen intent on the given
     * channel, with the vehicle text as the title and the payload's time as the subtext.
     */
    private fun showNotification(
        string: String?, intent: Intent, channel: String, notificationObjectString: NotificationData?
    ) {
        // Android 12 and later reject a PendingIntent without an explicit mutability flag. Each
        // alert gets its own request code, so it keeps its own extras (its vehicle).
        val notificationId = Random().nextInt()
        val pendingIntent = PendingIntent.getActivity(
            this, notificationId,
            intent,
            PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        val notificationBuilder: NotificationCompat.Builder

        // Points at the app's raw notification sound. On API 26 and later the channel's sound is
        // the one played, so this builder setting matters only on older releases.
        val notificationUri =
            Uri.parse("android.resource://" + packageName + "/" + R.raw.notification)
        notificationBuilder = NotificationCompat.Builder(this, channel.toString())
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(string)
            .setAutoCancel(true)
            .setSubText(notificationObjectString?.notiTime)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory("alarm")
            .setCategory("event")
            .setSound(notificationUri)
            .setFullScreenIntent(pendingIntent, true)

        val notification: Notification
        notification = notificationBuilder.build()

        // The same random value serves as the request code and the notification id, so a new alert
        // does not replace an earlier one. Two equal random ints would make the second alert
        // replace the first.
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Posts a normal (not full-screen) notification whose channel follows the panic flag and the
     * sound and vibration preferences. On devices below API 26, NotificationCompat ignores the
     * channel id.
     */
    private fun postNotification(
        icon: Int,
        msgContent: String?,
        isPanic: Boolean,
        vehicle: String?,
        notificationObjectName: String?,
        notificationObjectString: NotificationData?,
        appName: CharSequence?
    ) {
        val nType = notificationObjectString?.let { NotificationType.findByType(it.type) }
        // The hooter type has already been shown through launchVehicleNotification, and
        // handleNotification passes an empty message and icon 0 for it. This return stops a
        // second, empty notification.
        if (nType == NotificationType.BATTERY_DISCONNECTION_HOOTER) {
            return
        }
        val activityIntent: Intent? = getLaunchIntent()
        activityIntent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Every notification posted here shares request code 0, so they all open the launch
        // activity. FLAG_ACTIVITY_CLEAR_TOP clears any activities above it if it is already in the
        // task.
        val contentIntent = PendingIntent.getActivity(
            this, 0,
            activityIntent,
            PendingIntent.FLAG_MUTABLE
        )
        // Panic always wins over the preferences. Otherwise, for example, sound on with vibration
        // off gives SOUND_ONLY_CHANNEL_ID, and both off gives DEFAULT_CHANNEL_ID.
        val mChannel: String = if (isPanic) {
            PANIC_SOUND_CHANNEL
        } else if (soundEnabled) {
            if (vibrationEnabled) {
                VIBRATE_AND_SOUND_CHANNEL_ID
            } else {
                SOUND_ONLY_CHANNEL_ID
            }
        } else if (vibrationEnabled) {
            VIBRATE_ONLY_CHANNEL_ID
        } else {
            DEFAULT_CHANNEL_ID
        }

        // The expanded view shows the message and the vehicle text on separate lines. The
        // collapsed text joins them with no separator, so an empty vehicle text (as passed for
        // type 6 and up) leaves only the message.
        val inboxStyle = NotificationCompat.InboxStyle()
        inboxStyle.addLine(msgContent)
        inboxStyle.addLine(vehicle)
        val mBuilder = NotificationCompat.Builder(this, mChannel)
            .setSmallIcon(icon)
            .setContentTitle(notificationObjectName)
            .setContentText(msgContent + vehicle)
            .setSubText(
                if (notificationObjectString != null) notificationObjectString.notiTime else null
            )
            .setAutoCancel(true)
            .setContentIntent(contentIntent)
            .setStyle(inboxStyle)

        val mNotificationManager =
            this.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val notification: Notification
        notification = mBuilder.build()
        // A random id means each alert is kept as its own entry instead of replacing the previous
        // one.
        mNotificationManager.notify(Random().nextInt() + 1, notification)
    }

    /**
     * Reads the language key from preferences, makes its Locale the JVM default, applies it to
     * resources and then to the speech engine. Called from the speech init callback and whenever
     * handleNotification sees that the preference has changed.
     */
    private fun updateLanguage() {
        language = PrefUtils.Companion.languageKey
        locale = Locale(language)
        Locale.setDefault(locale)
        val resources: Resources = applicationContext.resources
        var config: Configuration? = resources.configuration
        // On API 27 and later, resources are not updated in place. Instead a new context carrying
        // the locale is derived from localizedContext, and that context is what handleNotification
        // uses. Older releases change the app's resource configuration directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            config!!.setLocale(locale)
            localizedContext = localizedContext?.createConfigurationContext(config)
        } else {
            config!!.locale = locale
            resources.updateConfiguration(config, resources.displayMetrics)
        }

        tts?.setLanguage(locale)
    }

    /**
     * On API 26 and below, the vehicle screen starts directly from the service. On newer releases
     * it becomes a full-screen notification on the battery-disconnection channel, titled with the
     * vehicle number.
     */
    private fun launchVehicleNotification(
        data: String?,
        notificationObjectString: NotificationData?
    ) {
        val intent: Intent
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            intent = getVehicleIntent(data)
            startActivity(intent)
        } else {
            intent = getVehicleIntent(data)
            showNotification(data, intent, BATTERY_DISCONNECTION_NOTI_ID, notificationObjectString)
        }
    }

    /**
     * Resolves the payload's type, refreshes the language if the preference changed, chooses an
     * icon and message text, optionally speaks the alert, and then posts it or shows the parked
     * alert.
     */
    private fun handleNotification(dataAddress: String?, notificationObjectString: NotificationData?) {
        val dataName = notificationObjectString?.vehicleNo
        val appName = getString(R.string.app_name)
        val nType = notificationObjectString?.let { NotificationType.findByType(it.type) }
        Log.d("notification Type", "" + nType)
        // Only re-applies the language when an engine exists and the key differs from the last one
        // applied. For example, a change from one key to another between two messages re-localizes
        // before this message's strings are read.
        if (PrefUtils.Companion.languageKey != language && tts != null) {
            updateLanguage()
        }
        val data: String? = dataAddress
        // Built-in texts come from these resources, so they follow the locale set by
        // updateLanguage. Texts taken from the payload are used as sent.
        val resources = (localizedContext ?: this).resources
        var icon: Int
        var isPanic = false
        // nType is non-null only when notificationObjectString is non-null, so the !! in the typed
        // branches below holds for every branch except else.
        val msgContent = when (nType) {
            NotificationType.OVERSPEED_NOTIFICAION -> {
                icon = R.drawable.report_overspeed
                resources.getString(R.string.ntf_vehicle_overSpeed) + " " + notificationObjectString!!.overSpeed + "."
            }
            NotificationType.IGNITION_ON_NOTIFICATION -> {
                icon = R.drawable.started_vehicle
                resources.getString(R.string.ntf_vehicle_started) + " !"
            }
            NotificationType.IGNITION_OFF_NOTIFICATION -> {
                icon = R.drawable.stopped_vehicle
                resources.getString(R.string.ntf_vehicle_stop) + "!"
            }
            // Chooses the on or off string by whether the payload message contains "OFF". The icon
            // is then chosen from that localized string, not from the payload.
            NotificationType.ACCHANGE_NOTIFICATION -> {
                val message = notificationObjectString!!.message
                val formatted: String =
                    if (message != null && message.contains("OFF")) {
                        resources.getString(R.string.ntf_vehicle_ac_off)
                    } else {
                        resources.getString(R.string.ntf_vehicle_ac_on)
                    }
                icon = if (formatted.contains("OFF")) {
                    R.drawable.fan_off
                } else {
                    R.drawable.fan_on
                }
                formatted
            }
            NotificationType.IDLE_NOTIFICATION -> {
                icon = R.drawable.report_idle
                resources.getString(R.string.ntf_vehicle_idle)
            }
            // isPanic makes postNotification use the panic sound channel regardless of the sound
            // and vibration preferences.
            NotificationType.PANIC -> {
                icon = R.drawable.panic_notiication
                isPanic = true
                resources.getString(R.string.ntf_vehicle_panic)
            }
            NotificationType.BATTERY_DISCONNECTION -> {
                icon = R.drawable.battery_disconnected_noti
                resources.getString(R.string.ntf_vehicle_Btry_disCo)
            }
            // Shows the vehicle alert right away. The empty message and icon 0 never reach the
            // screen, because postNotification returns early for this type, but the speech step
            // below still runs.
            NotificationType.BATTERY_DISCONNECTION_HOOTER -> {
                launchVehicleNotification(dataName, notificationObjectString)
                icon = 0
                ""
            }

            // Returns before the speech and posting steps, so a panic buzzer is neither spoken nor
            // posted as a normal notification.
            NotificationType.PANIC_BUZZER -> {
                launchPanicBuzzerIntent(dataName, notificationObjectString)
                return
            }
            // From here on, most types show the server's message text unchanged with a
            // type-specific icon. Only a few (drowsiness, distraction, yawning, phone use,
            // smoking, driver absence) use localized built-in strings.
            NotificationType.GEO_FENCE_IN -> {
                icon = R.drawable.geofence_in
                notificationObjectString!!.message
            }
            NotificationType.GEO_FENCE_OUT -> {
                icon = R.drawable.geofence_out
                notificationObjectString!!.message
            }
            NotificationType.DROWSINESS -> {
                icon = R.drawable.drowsiness_icon
                resources.getString(R.string.drowsy)
            }
            NotificationType.DISTRACTION -> {
                icon = R.drawable.distracted_icon
                resources.getString(R.string.distracted)
            }
            NotificationType.YAWNING -> {
                icon = R.drawable.yawning_icon
                resources.getString(R.string.yawing)
            }
            NotificationType.PHONE_USAGE -> {
                icon = R.drawable.phone_use_icon
                resources.getString(R.string.using_phone)
            }
            NotificationType.SMOKING -> {
                icon = R.drawable.smoking_icon
                resources.getString(R.string.smoking)
            }
            NotificationType.DRIVER_ABSENCE -> {
                icon = R.drawable.driver_absence_icon
                resources.getString(R.string.driver_absent)
            }
            NotificationType.ABNORMAL_DELAY -> {
                icon = R.drawable.abnormaldelay_icon
                notificationObjectString!!.message
            }
            NotificationType.LDW_LEFT -> {
                icon = R.drawable.ldw_left
                notificationObjectString!!.message
            }
            NotificationType.LDW_RIGHT -> {
                icon = R.drawable.ldw_right
                notificationObjectString!!.message
            }
            NotificationType.FORWARD_PROXIMITY -> {
                icon = R.drawable.frd_proximity
                notificationObjectString!!.message
            }
            NotificationType.FORWARD_COLLISION -> {
                icon = R.drawable.frd_collision
                notificationObjectString!!.message
            }
            NotificationType.PEDESTRIAN_COLLISION -> {
                icon = R.drawable.pedstrian_collision
                notificationObjectString!!.message
            }
            NotificationType.LOW_VISIBILITY -> {
                icon = R.drawable.low_visiblity
                notificationObjectString!!.message
            }
            NotificationType.ADAS_CAMERA_BLOCKING -> {
                icon = R.drawable.adas_camera_blocking
                notificationObjectString!!.message
            }
            NotificationType.DMS_CAMERA_BLOCKING -> {
                icon = R.drawable.adas_camera_blocking
                notificationObjectString!!.message
            }
            NotificationType.HARSH_ACCELERATION -> {
                icon = R.drawable.harsh_acceleration
                notificationObjectString!!.message
            }
            NotificationType.HARSH_BRAKING -> {
                icon = R.drawable.harsh_break
                notificationObjectString!!.message
            }
            NotificationType.HARSH_CORNERING -> {
                icon = R.drawable.harsh_cornering
                notificationObjectString!!.message
            }
            NotificationType.FUEL_FILL -> {
                icon = R.drawable.fuel_fill_noti
                notificationObjectString!!.message
            }
            NotificationType.FUEL_EJECT -> {
                icon = R.drawable.fuel_eject_noti
                notificationObjectString!!.message
            }
            NotificationType.CONTINUOUS_DRIVING -> {
                icon = R.drawable.continuious_driving_icon
                notificationObjectString!!.message
            }
            NotificationType.NIGHT_DRIVING -> {
                icon = R.drawable.night_driving_icon
                notificationObjectString!!.message
            }
            NotificationType.E_LOCKED_UNLOCKED -> {
                icon = R.drawable.elock_unlocked
                notificationObjectString!!.message
            }
            NotificationType.E_LOCKED_CLOSED -> {
                icon = R.drawable.elock_closed
                notificationObjectString!!.message
            }
            NotificationType.LOW_BATTERY -> {
                icon = R.drawable.low_battery
                notificationObjectString!!.message
            }
            NotificationType.TEMPERED -> {
                icon = R.drawable.elock_tempered
                notificationObjectString!!.message
            }
            NotificationType.TEMPERATURE_MAX_LIMIT1 -> {
                icon = R.drawable.tem_max
                notificationObjectString!!.message
            }
            NotificationType.TEMPERATURE_MIN_LIMIT1 -> {
                icon = R.drawable.min_temp
                notificationObjectString!!.message
            }
            NotificationType.PUSHPAKOM -> {
                icon = R.mipmap.appicon
                notificationObjectString!!.message
            }
            NotificationType.OVER_DRIVE_DAILY_DISTANCE -> {
                icon = R.drawable.over_drive_daily
                notificationObjectString!!.message
            }
            NotificationType.OVER_DRIVE_WEEKLY_DISTANCE -> {
                icon = R.drawable.over_drive_weekly
                notificationObjectString!!.message
            }
            NotificationType.UNDER_DRIVE_DAILY_DISTANCE -> {
                icon = R.drawable.under_drive_daily
                notificationObjectString!!.message
            }
            NotificationType.UNDER_DRIVE_WEEKLY_DISTANCE -> {
                icon = R.drawable.under_drive_weekly
                notificationObjectString!!.message
            }
            NotificationType.E_LOCK_UNAUTHORIZED_UNLOCK -> {
                icon = R.drawable.elock_unauthorized_unlock
                notificationObjectString!!.message
            }
            NotificationType.ABNORMAL_STOPPAGE -> {
                icon = R.drawable.abnormal_stop
                notificationObjectString!!.message
            }
            NotificationType.GEOFENCE_IDLE -> {
                icon = R.drawable.geofence_idle
                notificationObjectString!!.message
            }
            NotificationType.GEOFENCE_OVERSPEED -> {
                icon = R.drawable.geofence_overspeed
                notificationObjectString!!.message
            }
            NotificationType.GEOFENCE_ENTRY_RESTRICTION -> {
                icon = R.drawable.geofence_entry_r
                notificationObjectString!!.message
            }
            NotificationType.GEOFENCE_EXIT_RESTRICTION -> {
                icon = R.drawable.geofence_exit_r
                notificationObjectString!!.message
            }

            NotificationType.E_LOCK_BATTERY_NOTIFICATION -> {
                icon = R.drawable.elock_battery_low_icon
                notificationObjectString!!.message
            }
            NotificationType.SWIPE_TO_UNAUTHORIZE_CARD -> {
                icon = R.drawable.unauthorized_swipe_elock
                notificationObjectString!!.message
            }

            NotificationType.ROUTE_DEVIATION -> {
                icon = R.mipmap.appicon
                notificationObjectString!!.message
            }
            else -> {
                if (notificationObjectString != null) {
                    icon = R.mipmap.appicon
                    notificationObjectString.message
                } else {
                    icon = R.mipmap.appicon
                    null
                }
            }
        }

        // QUEUE_ADD lines each alert up behind any speech already playing instead of cutting it
        // off. The vehicle number is prefixed with no separator, and each utterance gets a fresh
        // random id.
        if (tts != null && speakEnabled && tts != null) {
            tts!!.speak(
                dataName + msgContent,
                TextToSpeech.QUEUE_ADD,
                null,
                UUID.randomUUID().toString()
            )
        }
        // Every type that reaches here except PARKED is posted. PARKED goes to the full-screen or
        // direct-activity path instead.
        if (nType != NotificationType.PARKED) {
            postNotification(
                icon,
                msgContent,
                isPanic,
                data,
                dataName,
                notificationObjectString,
                appName
            )
        } else {
            launchParkedIntent(dataName, notificationObjectString)
        }
    }

    /**
     * Same split as launchVehicleNotification: a direct activity start on API 26 and below,
     * otherwise a full-screen notification on the panic buzzer channel.
     */
    private fun launchPanicBuzzerIntent(
        dataName: String?,
        notificationObjectString: NotificationData?
    ) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            startActivity(getPanicBuzzerIntent(dataName))
        } else {
            showNotification(
                dataName,
                getPanicBuzzerIntent(dataName),
                PANIC_BUZZER_NOTI_ID,
                notificationObjectString
            )
        }
    }

    /**
     * Same split again, with the parked intent and the parked channel.
     */
    private fun launchParkedIntent(
        dataName: String?,
        notificationObjectString: NotificationData?
    ) {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            startActivity(getParkedIntent(dataName))
        } else {
            showNotification(
                dataName,
                getParkedIntent(dataName),
                PARKED_NOTI_ID,
                notificationObjectString
            )
        }
    }

    /**
     * Registers every channel that the post and show methods name. Once a channel exists, Android
     * keeps its sound, vibration and importance, and calling this again with the same id only
     * updates its name. So changes to these settings reach existing installs only under a new
     * channel id.
     */
    private fun createNotificationChannels() {
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only on API 26 and later. Below that nothing is created, and
        // audioAttributes stays null.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            // The four high-importance channels used for full-screen and panic alerts play the
            // app's raw notification sound with the shared attributes, red lights and the custom
            // vibration pattern.
            var mChannel = NotificationChannel(
                BATTERY_DISCONNECTION_NOTI_ID,
                BATTERY_DISCONCT,
                NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.vibrationPattern = vibrationPattern
            mChannel.setSound(
                Uri.parse("android.resource://" + packageName + "/" + R.raw.notification),
                audioAttributes
            )
            notificationManager.createNotificationChannel(mChannel)
            mChannel = NotificationChannel(
                PANIC_BUZZER_NOTI_ID,
                PANIC_BUZZER_NAME,
                NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.vibrationPattern = vibrationPattern
            mChannel.setSound(
                Uri.parse("android.resource://" + packageName + "/" + R.raw.notification),
                audioAttributes
            )
            notificationManager.createNotificationChannel(mChannel)
            mChannel = NotificationChannel(
                PARKED_NOTI_ID, PARKED_NOTI_NAME, NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.vibrationPattern = vibrationPattern
            // Of these channels, only the parked channel asks to bypass Do Not Disturb.
            mChannel.setBypassDnd(true)
            mChannel.setSound(
                Uri.parse("android.resource://" + packageName + "/" + R.raw.notification),
                audioAttributes
            )
            notificationManager.createNotificationChannel(mChannel)
            mChannel = NotificationChannel(
                PANIC_SOUND_CHANNEL, "panic sound",
                NotificationManager.IMPORTANCE_HIGH
            )
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.vibrationPattern = vibrationPattern
            mChannel.setSound(
                Uri.parse("android.resource://" + packageName + "/" + R.raw.notification),
                audioAttributes
            )
            notificationManager.createNotificationChannel(mChannel)
            // The four preference channels use default importance and the system's default
            // notification sound. They differ only in whether vibration is on and whether any
            // sound is set.
            mChannel = NotificationChannel(
                DEFAULT_CHANNEL_ID,
                getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
            mChannel.vibrationPattern = vibrationPattern
            notificationManager.createNotificationChannel(mChannel)
            mChannel = NotificationChannel(
                SOUND_ONLY_CHANNEL_ID, "Only Sound",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(false)
            mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
            notificationManager.createNotificationChannel(mChannel)
            mChannel = NotificationChannel(
                VIBRATE_ONLY_CHANNEL_ID, "Only Vibration",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            // A null sound makes this channel vibrate silently, which matches the vibration-only
            // choice in postNotification.
            mChannel.setSound(null, null)
            mChannel.vibrationPattern = vibrationPattern
            notificationManager.createNotificationChannel(mChannel)
            mChannel = NotificationChannel(
                VIBRATE_AND_SOUND_CHANNEL_ID,
                "Sound And Vibration",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mChannel.enableLights(true)
            mChannel.lightColor = Color.RED
            mChannel.enableVibration(true)
            mChannel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes)
            mChannel.vibrationPattern = vibrationPattern
            notificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * Read from secure settings on every access, not cached, and sent as the device id on token
     * registration.
     */
    private val deviceID: String
        get() {
            val id = Settings.Secure.getString(
                this.contentResolver, Settings.Secure.ANDROID_ID
            )
            return id
        }

    /**
     * Channels are created before any message can be posted. localizedContext gets the base
     * context before the speech engine starts, because the engine's init callback calls
     * updateLanguage, which derives the localized context from it.
     */
    public override fun onCreate() {
        super.onCreate()
        createNotificationChannels()

        messageQueue = LinkedList()
        utteranceParams = HashMap()
        utteranceParams!!["utteranceId"] = "id"
        localizedContext = baseContext
        if (tts == null) {
            tts = TextToSpeech(applicationContext, initializeTTS())
        }
    }

    /**
     * The preference flags are captured first because the channel choice and speech step
     * downstream read these fields.
     */
    public override fun onMessageReceived(remoteMessage: RemoteMessage) {
        vibrationEnabled = PrefUtils.Companion.isVibrateNotiEnable
        soundEnabled = PrefUtils.Companion.isSoundNotiEnable
        speakEnabled = PrefUtils.Companion.isVoiceNotiEnable
        Log.d(TAG, "From: " + remoteMessage.from)
        Log.d(
            TAG, "notificationObject: " + remoteMessage.notification
        )
        Log.d(TAG, "notificationData: " + remoteMessage.data)
        // The data map is serialized to JSON and parsed back, so Gson maps the payload's string
        // keys onto NotificationData's fields and converts values to the field types. An empty map
        // gives a NotificationData with default field values.
        val data = remoteMessage.data
        val mapper = Gson()
        val jsonData = mapper.toJson(data)
        AppLogger.INSTANCE.logError("jsonData: $jsonData")

        // With notifications turned off, the payload is only logged. Nothing is shown, spoken or
        // launched.
        if (PrefUtils.Companion.isNotificationEnable) {
            val notificationObjectString = mapper.fromJson(jsonData, NotificationData::class.java)
            AppLogger.INSTANCE.logError("jsonDataString: " + notificationObjectString.message)
            // Only types below 6 carry the address through. For example, type 3 passes its
            // address, while type 6 or higher passes an empty string, which then adds nothing to
            // the posted text.
            val dataAddress: String?
            dataAddress = if (notificationObjectString.type < 6) {
                notificationObjectString.address
            } else {
                ""
            }
            handleNotification(dataAddress, notificationObjectString)
        }

        // Any notification block in the message is only logged, and all alerts are built from the
        // data payload.
        if (remoteMessage.notification != null) {
            Log.d(
                TAG,
                "Message_Notification_Body: " + remoteMessage.notification?.body
            )
        }
    }

    /**
     * The token is always stored in preferences. It is sent to the server only when the user is
     * logged in and notifications are enabled.
     */
    public override fun onNewToken(s: String) {
        super.onNewToken(s)
        PrefUtils.Companion.fbToken = s
        if (PrefUtils.Companion.isLoggedIn && PrefUtils.Companion.isNotificationEnable) {
            registerDeviceToken(s)
        }
    }

    /**
     * Channel ids are matched by string value in createNotificationChannels and in every builder
     * call, so changing a value creates a separate channel with fresh settings.
     */
    companion object {
        private const val TAG = "MyFirebaseMsgService"
        private const val BATTERY_DISCONNECTION_NOTI_ID = "78922"
        private const val BATTERY_DISCONCT = "BtryDiscntAlert"
        private const val PANIC_BUZZER_NOTI_ID = "78922"
        private const val PANIC_BUZZER_NAME = "panicButton"
        private const val PARKED_NOTI_ID = "7892"
        private const val PARKED_NOTI_NAME = "parkingAlert"
        private const val PANIC_SOUND_CHANNEL = "238119"
        private const val DEFAULT_CHANNEL_ID = "23811"
        private const val SOUND_ONLY_CHANNEL_ID = "238114"
        private const val VIBRATE_ONLY_CHANNEL_ID = "238116"
        private const val VIBRATE_AND_SOUND_CHANNEL_ID = "238115"
    }
}
