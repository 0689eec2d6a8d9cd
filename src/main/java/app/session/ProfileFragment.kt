/*
 * Shows a partner's profile screen: it fills views from PreferenceStore, refreshes those stored
 * values from the server through SessionViewModel, and routes each row tap to another screen, a
 * web page, the dialer, a share sheet or an email app. onViewCreated creates the preferences and
 * loading dialog, wires the click listeners and calls loadProfile, which either syncs and then
 * calls bindProfile or binds the stored values at once. onResume asks the view model for an unread
 * count and rebuilds two badges, detaching the previous ones first. Logout goes through a confirm
 * dialog, the view model and then SessionManager.
 */
package app.session

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ShareCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.profile.confirm.ToolbarHelper
import app.profile.confirm.LoadingDialog
import app.profile.confirm.PreferenceStore
import common.SyncThrottle
import app.profile.confirm.handleRequestError
import app.profile.confirm.loadImage
import app.ui.binding.PopUpType
import lanbetix.com.beautycall.R
import lanbetix.com.beautycall.activities.AppInformationActivity
import lanbetix.com.beautycall.activities.BottomNavigationActivity
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.core.SessionManager
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity
import lanbetix.com.beautycall.presentation.tabs.profile.velriNex.KPIActivity
import kotlinx.coroutines.launch
import coil.transform.CircleCropTransformation

class ProfileFragment : Fragment() {

    /**
     * Assigned in onCreateView, so any access before the view exists throws for an uninitialized
     * lateinit property.
     */
    private lateinit var binding: PopUpType
    /**
     * Created in onViewCreated; onResume and every click handler read it, so they rely on that
     * callback having run first.
     */
    private lateinit var preferences: PreferenceStore
    private lateinit var loadingDialog: LoadingDialog
    /**
     * Kept so the next onResume can detach the old badge before attaching a new one; null until
     * the first unread count arrives.
     */
    private var popUpBadge: BadgeDrawable? = null
    private var chatBadge: BadgeDrawable? = null

    /**
     * The factory receives the database from the application object, which must be the App class
     * for the cast to succeed.
     */
    private val viewModel: SessionViewModel by viewModels {
        SessionViewModelFactory((requireActivity().application as App).database)
    }

    private fun openSyvaZa(it: View) {
        // Each ProfileActivity launch in this class differs only by the "fragmentName" string
        // extra, which carries the requested fragment name.
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("fragmentName", "SyvaZaFragment")
        startActivity(intent)
    }

    private fun openKpi(view: View) {
        startActivity(
            Intent(activity, KPIActivity::class.java)
        )
    }

    private fun openProductList(view: View) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("fragmentName", "ProductListFragment")
        startActivity(intent)
    }

    /**
     * Runs the action handler's suspending call in the fragment's lifecycle scope.
     */
    private fun launchPartnerCoroutine(view: View) {
        // Runs in the fragment's lifecycle scope, so the call is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            ToolbarHelper.sendAsync(view.context)
        }
    }

    private fun openLocationHeatmap(it: View) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("fragmentName", "LocationHeatmapFragment")
        startActivity(intent)
    }

    private fun openBenefitsPage(view: View) {
        // The three page openers build the same ACTION_VIEW intent and differ only in the parsed
        // address handed to ToolbarHelper.openIntent.
        ToolbarHelper.openIntent(
            view.context, Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://glamora.example/benefits")
            )
        )
    }

    private fun openPartnerTermsPage(view: View) {
        ToolbarHelper.openIntent(
            view.context, Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://glamora.example/partner-terms")
            )
        )
    }

    private fun openFaqPage(view: View) {
        ToolbarHelper.openIntent(
            view.context, Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://glamora.example/gabung-mitra-faq")
            )
        )
    }

    private fun dialSupport(view: View) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:+620000000000")
        }

        requireContext().startActivity(intent)
    }

    private fun shareReferralCode(view: View) {
        // Read at tap time, so the message carries the code last stored by a profile sync.
        val referralCode = preferences.getString("referralCode")
        val referralMessage =
            "Halo Stylist/Therapist, perkenalkan saya adalah mitra Glamora. Saya senang bermitra di Glamora karena saya dapat mengatur waktu dan wilayah kerja saya sendiri. Sekarang, saya selalu ada waktu untuk keluarga, kerjaan dan ibadah.\n\nJadi, saya mau mengajak kamu untuk bergabung bersama Glamora. Jangan lupa masukan Referral Code : " +
                    referralCode +
                    " saat kamu mendaftar yah. \n\nDaftar disini yuk http://glamora.example/ \nTerimakasih \ud83d\ude0a"
        // Offers the plain-text message through the system chooser with the given title.
        ShareCompat.IntentBuilder(requireActivity())
            .setType("text/plain")
            .setChooserTitle(
                "Bagikan kode lewat :"
            )
            .setText(referralMessage)
            .startChooser()
    }

    private fun confirmLogout(view: View) {
        // The negative button has no listener, so it only dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setTitle(resources.getString(R.string.logout))
            .setMessage(resources.getString(R.string.logout_confirmation))
            .setPositiveButton(resources.getString(R.string.positive_button)) { dialog: DialogInterface, which: Int ->
                onLogoutConfirmed(
                    dialog,
                    which
                )
            }
            .setNegativeButton(resources.getString(R.string.negative_button), null)
            .show()
    }

    private fun onLogoutConfirmed(dialog: DialogInterface, which: Int) {
        // Shown before the request; both callbacks dismiss it before doing anything else.
        loadingDialog.show()
        viewModel.logout(
            {
                ToolbarHelper.dismissLoading(requireActivity() as AppCompatActivity, loadingDialog)
                // Session teardown runs only after the view model reports a successful logout.
                SessionManager.logout(requireContext())
            },
            {
                ToolbarHelper.dismissLoading(requireActivity() as AppCompatActivity, loadingDialog)
                // On failure the session stays as it was and the error goes to handleRequestError
                // with this fragment.
                handleRequestError(this, it)
            }
        )
    }

    private fun openChangeAddress(it: View) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("fragmentName", "ChangeAddressFragment")
        startActivity(intent)
    }

    private fun openChangeMobile(it: View) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("fragmentName", "ChangeMobileNumberFragment")
        startActivity(intent)
    }

    private fun openNews(it: View) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("fragmentName", "NewsIndexFragment")
        startActivity(intent)
    }

    private fun openTutorial(it: View) {
        val intent = Intent(activity, ProfileActivity::class.java)
        intent.putExtra("fragmentName", "TutorialIndexFragment")
        startActivity(intent)
    }

    private fun buildNotificationBadge(unreadCount: Int): BadgeDrawable {
        return BadgeDrawable.create(requireContext()).apply {
            // Both badge builders use the same offsets; no number is set, so the badge is drawn
            // without a count.
            setHorizontalOffset(-10)
            setVerticalOffset(10)
            BadgeUtils.attachBadgeDrawable(this, binding.y)
            // A count of 3 shows the badge, while 0 or below hides it.
            setVisible(unreadCount > 0)
        }
    }

    private fun buildChatBadge(hasUnreadQiscus: Boolean): BadgeDrawable {
        return BadgeDrawable.create(requireContext()).apply {
            setHorizontalOffset(-10)
            setVerticalOffset(10)
            BadgeUtils.attachBadgeDrawable(this, binding.t)
            // Visibility follows the stored chat flag as it was read in onResume.
            setVisible(hasUnreadQiscus)
        }
    }

    private fun bindProfile() {
        binding.D.text = preferences.getString("name")
        binding.C.text = preferences.getString("mobileNumber")
        var imageURL = preferences.getString("photoUrl")!!
        if (!imageURL.startsWith("https")) imageURL = imageURL.replace("http", "https")
        loadImage(binding.O, imageURL, CircleCropTransformation())
        binding.d0.text = preferences.getString("partnerType")
        binding.R.text = preferences.getString("referralCode")
        binding.b.text = preferences.getString("address")
        binding.c.text = "Versi Aplikasi: 4.30 (344)"
        binding.Z.visibility = View.GONE
        binding.Y.visibility = View.GONE
        // Set on every bind, replacing the listener from the previous bind.
        binding.n.setOnClickListener(this::openComplaintEmail)
    }

    private fun openComplaintEmail(view: View) {
        // The subject and body are built from the values stored at tap time.
        val subject = "Pengaduan Mitra Glamora: " + preferences.getString("name")

        val valueName = preferences.getString("name")
        val valueMobile = preferences.getString("mobileNumber")
        val valueEmail = preferences.getString("email")

        val textBuilder = StringBuilder()
        textBuilder.append("Nama:  ").appendLine(valueName)
        textBuilder.append("No HP: ").appendLine(valueMobile)
        textBuilder.append("Email:   ").appendLine(valueEmail)
            .appendLine()
        textBuilder.appendLine(
            "Tuliskan pengaduan anda dibawah ini:"
        )
        textBuilder.appendLine()

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // ACTION_SENDTO with a "mailto:" URI limits the handlers to email apps; the recipient
            // goes in as an EXTRA_EMAIL array.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf("info@glamora.example"))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, textBuilder.toString())
        }
        startActivity(intent)
    }


    private fun loadProfile(isForceSync: Boolean) {
        // A forced refresh always requests; otherwise SyncThrottle decides under the
        // "syncProfileSyncKey" key, and when it declines, the stored values are bound without a
        // request.
        if (isForceSync || SyncThrottle.shouldSync(requireContext(), "syncProfileSyncKey", 1)) {
            // The refreshing flag on a0 stays set until one of the two callbacks clears it.
            binding.a0.isRefreshing = true
            viewModel.syncProfile(
                { respond ->

                    preferences.putString("referralCode", respond.getString("referral_code"))
                    preferences.putBoolean(
                        "alwaysAskForLocation",
                        respond.getBoolean("always_ask_for_location")
                    )
                    // A response without "is_on_trial" stores false; one with it stores its
                    // boolean value.
                    preferences.putBoolean(
                        "isOnTrial",
                        if (!respond.has("is_on_trial")) false else respond.getBoolean("is_on_trial")
                    )

                    // Absent room id is stored as 0. The id arrives as a string and is parsed; a
                    // null or non-numeric value is also stored as 0.
                    var supportChatRoomID = 0L
                    if (respond.has("support_chat_room_id")) supportChatRoomID =
                        respond.getString("support_chat_room_id").toLongOrNull() ?: 0L

                    preferences.putLong(
                        "supportChatRoomID",
                        supportChatRoomID
                    )

                    // A type array ["hair","nail"] joins to "\"hair\" & \"nail\"", and removing
                    // the quotes leaves "hair & nail".
                    val partnerTypes = respond.getJSONArray("type").join(" & ").replace("\"", "")
                    preferences.putString("partnerType", partnerTypes)

                    val partnerData = respond.getJSONObject("partner")
                    // The nested "partner" object is handed to SessionManager as it arrived.
                    SessionManager.savePartnerData(requireContext(), partnerData)
                    // Marked only after every value above is stored, so the error path never
                    // records the key as synced.
                    SyncThrottle.markSynced(requireContext(), "syncProfileSyncKey")
                    // Bound after the stores so the views show the values just saved.
                    bindProfile()
                    binding.a0.isRefreshing = false
                },
                {
                    handleRequestError(this, it)
                    binding.a0.isRefreshing = false
                }
            )
        } else {
            bindProfile()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        binding = PopUpType.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badges follow the latest count each time the screen
        // returns.
        viewModel.countUnread {
            preferences.putInt("popup_unread_count", it)
            // Detaching first keeps repeated resumes from stacking badges on view y.
            popUpBadge?.let { old -> BadgeUtils.detachBadgeDrawable(old, binding.y) }
            val popUpUnreadBadge = buildNotificationBadge(it)
            popUpBadge = popUpUnreadBadge
            // The listener captures this resume's badge, so tapping hides the badge currently
            // attached before navigating.
            binding.H.setOnClickListener { _ ->
                popUpUnreadBadge.clearNumber()
                popUpUnreadBadge.setVisible(false)
                val intent = Intent(activity, ProfileActivity::class.java)
                intent.putExtra("fragmentName", "NotificationIndexFragment")
                startActivity(intent)
            }
            val hasUnreadQiscus = preferences.getBoolean("hasUnreadQiscus")
            // Same detach-then-rebuild order as the notification badge, here for view t.
            chatBadge?.let { old -> BadgeUtils.detachBadgeDrawable(old, binding.t) }
            val messageUnreadBadge = buildChatBadge(hasUnreadQiscus)
            chatBadge = messageUnreadBadge
            binding.l.setOnClickListener { _ ->
                preferences.putBoolean("hasUnreadQiscus", false)
                messageUnreadBadge.setVisible(false)
                val intent = Intent(activity, ProfileActivity::class.java)
                intent.putExtra("fragmentName", "ChatIndexFragment")
                startActivity(intent)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = PreferenceStore(requireContext())
        loadingDialog = LoadingDialog(requireActivity() as AppCompatActivity)
        (activity as BottomNavigationActivity).supportActionBar?.apply {
            title = "Profile"
            subtitle = ""
        }
        binding.a0.setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.blue))
        // A pull-to-refresh forces a sync through onRefreshLayout, bypassing the throttle.
        binding.a0.setOnRefreshListener { onRefreshLayout() }
        binding.h.setOnClickListener(this::openChangeAddress)
        binding.j.setOnClickListener(this::openChangeMobile)
        binding.E.setOnClickListener(this::openNews)
        binding.b0.setOnClickListener(this::openTutorial)
        binding.r.setOnClickListener(this::openKpi)
        binding.L.setOnClickListener(this::openProductList)
        binding.e0.setOnClickListener(this::launchPartnerCoroutine)
        binding.W.setOnClickListener(this::openSyvaZa)
        binding.p.setOnClickListener(this::openLocationHeatmap)
        binding.d.setOnClickListener(this::openBenefitsPage)
        binding.U.setOnClickListener(this::openPartnerTermsPage)
        binding.o.setOnClickListener(this::openFaqPage)
        binding.g.setOnClickListener(this::dialSupport)
        binding.S.setOnClickListener(this::shareReferralCode)
        binding.B.setOnClickListener(this::confirmLogout)
        // With the account's debug mode on, the version line opens the app's diagnostics.
        if (preferences.getBoolean("debug_mode")) binding.c.setOnClickListener {
            startActivity(Intent(activity, AppInformationActivity::class.java))
        }
        // The first load passes false, so SyncThrottle decides whether a request is made.
        loadProfile(false)
    }

    private fun onRefreshLayout() {
        loadProfile(true)
    }
}
