/*
 * Shows the redeemable gold products a page at a time through ProductAdapter, with a search box
 * that filters them and a row of sources already holding pieces in the cart. onResume asks
 * JewelryPresenter for page 1 and the cart; the results arrive through showProducts and showCart.
 * Scrolling near the end appends a null footer and requests the next page, and showProducts drops
 * that footer when the page arrives. Tapping a product or a cart entry opens a bottom sheet where
 * a source and a quantity are chosen and saved with updateCart. The location permission is checked
 * on creation, and refreshLocation stores the last known fix.
 */
package com.lanraren.apps.ui.activity_redeem_gold

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.lanraren.apps.R
import com.lanraren.apps.base.DialogActivity
import com.lanraren.apps.data.model.ResponseDataPaginate
import com.lanraren.apps.data.model.minting.ProductResponse
import com.lanraren.apps.data.model.minting.SourceItemResponse
import com.lanraren.apps.data.model.redeem.cart.GetCartResponse
import com.lanraren.apps.presenter.general.GeneralPresenter
import com.lanraren.apps.ui.activity_redeem_gold_summary.RedeemGoldSummaryActivity

/**
 * Redeem (print) gold: the printable bars and coins page by page, each with its sources (makers); a
 * product's sheet picks a source and the pieces to put in the cart. The cart row shows what is in the
 * cart and goes on to the summary. Location (for the shipping) is read once the permission is given.
 */
class RedeemGoldActivity : DialogActivity(), RedeemGoldView {

    lateinit var generalPresenter: GeneralPresenter

    lateinit var redeemGoldPresenter: JewelryPresenter

    /**
     * Passed to productAdapter as mDataset, so adds and removes here change the adapter's rows
     * directly while the adapter still holds this list.
     */
    private val products: MutableList<ProductResponse?> = mutableListOf()
    private lateinit var productAdapter: ProductAdapter
    /**
     * currentPage and totalPages come from the last page response and gate onLoadMore.
     */
    private var currentPage = 1
    private var totalPages = 1
    private var progressDialog: ProgressDialog? = null
    /**
     * Stays null until refreshLocation runs, and also when no provider has a last known fix.
     */
    var location: Location? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redeem_gold)
        // Must run before the presenters are touched, since both are lateinit fields filled by
        // this injection.
        activityComponent.inject(this)
        generalPresenter.attachView(this)
        redeemGoldPresenter.attachView(this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        findViewById<TextView>(R.id.titleToolbar).text = "Cetak Emas"

        val rvProducts = findViewById<RecyclerView>(R.id.rvProducts)
        rvProducts.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        productAdapter = ProductAdapter(products, rvProducts, this)
        productAdapter.setListener(object : ProductAdapter.OnProductListener {
            override fun onItemClick(position: Int, product: ProductResponse?) {
                if (product != null) showSourceSheet(product)
            }

            override fun onItemsFiltered(items: MutableList<ProductResponse?>) {}
        })
        productAdapter.setOnLoadMoreListener(object : ProductAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Nothing is requested past the last page. For example, with page 2 of 3 loaded,
                // this appends a footer row and asks for page 3.
                if (currentPage < totalPages) {
                    // The null entry makes the adapter show its progress row until showProducts
                    // removes it.
                    products.add(null)
                    productAdapter.notifyItemInserted(products.size - 1)
                    redeemGoldPresenter.loadProducts(currentPage + 1)
                }
            }
        })
        rvProducts.adapter = productAdapter

        findViewById<EditText>(R.id.etSearch).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every text change re-runs the adapter's filter on the whole text.
                productAdapter.filter.filter(s.toString())
            }
        })
        findViewById<Button>(R.id.btnCheckout).setOnClickListener {
            trackEvent("RedeemGoldActivity", "Click", "Button Lanjut")
            startActivity(Intent(this, RedeemGoldSummaryActivity::class.java))
        }

        // Only the fine permission is tested here. When it is missing, Dexter asks for both coarse
        // and fine, and PermissionListener2 reads the location only if both are granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            refreshLocation()
        } else {
            Dexter.withActivity(this)
                .withPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .withListener(PermissionListener2(this)).check()
        }
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Cetak Emas (RedeemGoldActivity)")
        // Every resume, the first included, reloads the list from page 1 and refreshes the cart,
        // so returning from the summary shows current quantities.
        currentPage = 1
        redeemGoldPresenter.loadProducts(1)
        redeemGoldPresenter.loadCart()
    }

    /**
     * The last known position of the device, read once the location permission is given.
     */
    @Suppress("MissingPermission")
    fun refreshLocation() {
        // The GPS fix is preferred, and the network provider is asked only when GPS has no last
        // known location. Both callers reach here only after the permission is granted.
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
            ?: manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
    }

    override fun showProducts(page: ResponseDataPaginate<ProductResponse>) {
        // A page after the first replaces the loading footer at the end.
        if (products.isNotEmpty() && products.last() == null) products.removeAt(products.size - 1)
        currentPage = page.pagination?.current_page ?: 1
        totalPages = page.pagination?.total_pages ?: 1
        // Page 1, or a response with no pagination, starts a fresh list, while later pages append
        // to it.
        if (currentPage <= 1) products.clear()
        products.addAll(page.data.orEmpty())
        // Pointing the adapter back at the full list also makes its next filter retake its
        // snapshot, since items no longer matches the list it last published.
        productAdapter.items = products
        productAdapter.notifyDataSetChanged()
        // isLoading is cleared only here, which lets the scroll listener ask for the following
        // page.
        productAdapter.resetLoading()

        // The cart row: every source with pieces in the cart; a tap opens its product's sheet.
        val inCart = products.flatMap { it?.source.orEmpty() }.filter { (it?.quantity ?: 0) > 0 }
        // The cart row is rebuilt on every page from the loaded products' sources, so it shows
        // only sources of products loaded so far.
        val cartAdapter = RedeemGoldCartAdapter(inCart, this)
        cartAdapter.setListener { sku ->
            products.firstOrNull { p -> p?.source.orEmpty().any { it?.sku == sku } }?.let { showSourceSheet(it) }
        }
        findViewById<RecyclerView>(R.id.rvCart).run {
            layoutManager = LinearLayoutManager(this@RedeemGoldActivity, RecyclerView.HORIZONTAL, false)
            adapter = cartAdapter
        }
    }

    override fun showCart(cart: GetCartResponse?) {
        val details = cart?.details
        findViewById<TextView>(R.id.tvCartTotal).text =
            "${details?.totalQuantity ?: 0} Buah - ${details?.totalUnit ?: 0.0} Gram"
        // Checkout is enabled only when the cart holds at least one piece; a null cart or null
        // details counts as zero.
        findViewById<Button>(R.id.btnCheckout).isEnabled = (details?.totalQuantity ?: 0) > 0
    }

    /**
     * The sources of one product: the chosen source (the one already in the cart, else the first) and
     * its pieces, from none up to its stock; saving puts that quantity in the cart.
     */
    private fun showSourceSheet(product: ProductResponse) {
        // Null sources are dropped, and a product with no sources opens no sheet.
        val sources = product.source.orEmpty().filterNotNull()
        if (sources.isEmpty()) return
        val sheet = BottomSheetDialog(this)
        sheet.setContentView(layoutInflater.inflate(R.layout.bottomsheet_redeem_gold_source, null))
        // The first source the adapter marked as selected (one with pieces in the cart) wins, else
        // the first source. The forEach then leaves only that one marked, compared by identity.
        var selected: SourceItemResponse = sources.firstOrNull { it.isSelected == true } ?: sources[0]
        sources.forEach { it.isSelected = it === selected }
        // The counter starts at the chosen source's quantity already in the cart.
        var quantity = selected.quantity ?: 0
        val qtyView = sheet.findViewById<TextView>(R.id.tvQty)!!
        qtyView.text = "$quantity"
        sheet.findViewById<TextView>(R.id.tvProductName)!!.text = "${product.name} - ${product.unit} Gram"

        val sourceAdapter = SourceItemAdapter(sources)
        sourceAdapter.setListener { _, item ->
            if (item != null) {
                // Switching source resets the counter to the new source's own cart quantity, so
                // unsaved changes for the previous source are dropped.
                sources.forEach { it.isSelected = it === item }
                selected = item
                quantity = item.quantity ?: 0
                qtyView.text = "$quantity"
                sheet.findViewById<RecyclerView>(R.id.rvSource)?.adapter?.notifyDataSetChanged()
            }
        }
        sheet.findViewById<RecyclerView>(R.id.rvSource)!!.run {
            layoutManager = LinearLayoutManager(this@RedeemGoldActivity, RecyclerView.VERTICAL, false)
            adapter = sourceAdapter
        }
        sheet.findViewById<Button>(R.id.btnMin)!!.setOnClickListener {
            // The counter never goes below zero.
            if (quantity > 0) quantity--
            qtyView.text = "$quantity"
        }
        sheet.findViewById<Button>(R.id.btnAdd)!!.setOnClickListener {
            // The ceiling is the selected source's stock. A null stock counts as 0, so no piece
            // can be added, and a toast shows the stock instead.
            if (quantity < (selected.stock ?: 0)) quantity++ else showToast("Stok ${selected.stock} Buah")
            qtyView.text = "$quantity"
        }
        sheet.findViewById<Button>(R.id.btnSave)!!.setOnClickListener {
            trackEvent("RedeemGoldActivity", "Click", "Button Simpan Keranjang")
            // Sends the final count for the selected sku; sku must be non-null.
            redeemGoldPresenter.updateCart(selected.sku!!, quantity)
            sheet.dismiss()
        }
        sheet.show()
    }

    override fun showLoading() {
        // The dialog is built once and reused. It cannot be cancelled, so it stays up until
        // hideLoading.
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.setMessage("Loading...")
            progressDialog!!.setCancelable(false)
        }
        progressDialog!!.show()
    }

    override fun hideLoading() {
        if (progressDialog?.isShowing == true) progressDialog!!.dismiss()
    }

    override fun showMessage(message: String?, code: Int?, detail: String?) {
        // Any message first closes the loading dialog. Code 401 opens the expired-token dialog,
        // and every other code opens the information dialog.
        hideLoading()
        generalPresenter.loadIcons(message, "($code) $detail")
        if (code == 401) {
            generalPresenter.showExpiredTokenDialog(this, message) {
                trackEvent("RedeemGoldActivity", "Click", "Button Close Force Logout")
            }
        } else {
            generalPresenter.showInformationDialog(
                this, message, null, null, 1,
                DismissDialogFunction, DismissDialogFunctionB, NoOpDialogFunctionA,
                false, null, null, null
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        // Returns true for every item, so no menu selection is passed on to the superclass.
        return true
    }

    /**
     * Stateless callbacks for dialogs. This one and DismissDialogFunctionB dismiss the dialog they
     * receive, while the NoOp objects do nothing with it.
     */
    private object DismissDialogFunction : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }

    private object DismissDialogFunctionB : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {
            dialog?.dismiss()
        }
    }

    private object NoOpDialogFunctionA : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {}
    }

    private object NoOpDialogFunctionB : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {}
    }

    private object NoOpDialogFunctionC : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {}
    }

    private object NoOpDialogFunctionD : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {}
    }

    private object NoOpDialogFunctionE : (Dialog?) -> Unit {
        override fun invoke(dialog: Dialog?) {}
    }

    /**
     * Holds the activity only to call refreshLocation once the permission check finishes.
     */
    private class PermissionListener2(
        private val activity: RedeemGoldActivity
    ) : MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport) {
            if (report.areAllPermissionsGranted()) {
                // If all permissions are granted, call the refreshLocation function
                activity.refreshLocation()
            }
        }

        /**
         * Lets the permission request go ahead without showing a rationale first.
         */
        override fun onPermissionRationaleShouldBeShown(
            permissions: List<PermissionRequest>,
            token: PermissionToken
        ) {
            // Continue with the requested permissions
            token.continuePermissionRequest()
        }
    }

}
