/*
 * Shows the user's products as a Compose list inside a fragment, grouped under sticky category
 * headers. onCreateView creates a ComposeView, and onViewCreated fills it. It sets the action bar
 * title and renders the view model's products state, recomposing on each new value. It then calls
 * bind on the view model with success and error callbacks.
 */
package productlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.data.ServiceBooking
import app.profile.confirm.LoadingDialog
import app.profile.confirm.handleRequestError
import lanbetix.com.beautycall.core.App
import lanbetix.com.beautycall.presentation.tabs.profile.ProfileActivity
import theme.AppTheme
import theme.ThemeColors

class ProductListFragment : Fragment() {

    private lateinit var composeView: ComposeView

    /**
     * Scoped to the activity, so fragments of the same activity share this instance. The cast
     * requires the application to be App, otherwise it throws.
     */
    private val viewModel: ProductListViewModel by activityViewModels {
        val app = requireActivity().application as App
        ProductListViewModelFactory(app.database)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept in a lateinit field because onViewCreated calls setContent on it, so this must run
        // first.
        composeView = ComposeView(requireContext())
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as ProfileActivity).supportActionBar?.title =
            "Daftar Produk Anda"

        composeView.setContent {
            val products by viewModel.products.collectAsState()
            ProductListView(products)
        }

        // This cast and the ProfileActivity cast above throw if the fragment is hosted by another
        // activity type.
        val activity = requireActivity() as AppCompatActivity
        val loading = LoadingDialog(activity)
        loading.dismiss()
        viewModel.bind(
            onSuccess = {
                loading.dismiss()
            },
            onError = { errorMessage ->
                loading.dismiss()
                handleRequestError(errorMessage)
            }
        )
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun ProductListView(products: List<ServiceBooking>) {
        // groupBy keeps categories in first-seen order. For example, items A(X), B(Y), C(X) give
        // header X with A and C, then header Y with B.
        val groupedItem = products.groupBy { it.categoryName }
        LazyColumn {
            groupedItem.forEach { (header, items) ->
                stickyHeader {
                    GroupHeaderItem(header)
                }

                // Rows are addressed by position only, with no keys, and each row draws a divider
                // above its name.
                items(items.size) { index ->
                    val item = items[index]
                    HorizontalDivider(color = ThemeColors.dividerColor())
                    Text(
                        text = item.name,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        style = AppTheme.typography.bodyMedium,
                        color = ThemeColors.textColor(),
                    )
                }
            }
        }
    }

    @Composable
    private fun GroupHeaderItem(header: String) {
        HorizontalDivider(color = ThemeColors.dividerColor())
        // Kotlin's uppercase() is locale-invariant, so headers do not change with the device
        // language.
        Text(
            text = header.uppercase(),
            modifier = Modifier
                .background(ThemeColors.headerBackgroundColor())
                .fillMaxWidth()
                .padding(16.dp),
            color = ThemeColors.textColor(),
            style = AppTheme.typography.titleSmall
        )
    }

}
