/*
 * Translates the application's request models into the flat Sage parameter objects of the
 * model.sage package. It covers proformas, sales orders, sales invoices, bill orders, bill
 * invoices, jobs, journal vouchers, payments and settlements. Each builder reads one request and
 * formats its dates through the single shared simpleDateFormat. It turns each line's tax codes
 * into two tax slots with getTaxLevels, numbers lines where the target object needs it, and fills
 * absent job or consignee data with empty strings or "NA". Apart from that formatter the object
 * keeps no state, so the builders can be called in any order and independently of each other.
 */
package com.obvidor.brahma.sage

import com.obvidor.brahma.sage.model.request.BillType
import com.obvidor.brahma.sage.model.request.InvoiceType
import com.obvidor.brahma.sage.model.request.JVRequest
import com.obvidor.brahma.sage.model.request.PaymentRequest
import com.obvidor.brahma.sage.model.request.SageBillRequest
import com.obvidor.brahma.sage.model.request.SageInvoiceRequest
import com.obvidor.brahma.sage.model.request.SageJobRequest
import com.obvidor.brahma.sage.model.request.SettlementRequest
import com.obvidor.brahma.sage.model.sage.BillInvoiceBaseParams
import com.obvidor.brahma.sage.model.sage.BillInvoiceExtraParams
import com.obvidor.brahma.sage.model.sage.BillInvoiceLineItem
import com.obvidor.brahma.sage.model.sage.BillOrderBaseParams
import com.obvidor.brahma.sage.model.sage.BillOrderExtraParams
import com.obvidor.brahma.sage.model.sage.BillOrderLineItem
import com.obvidor.brahma.sage.model.sage.InvoiceBaseParams
import com.obvidor.brahma.sage.model.sage.InvoiceExtraParams
import com.obvidor.brahma.sage.model.sage.InvoiceLineItem
import com.obvidor.brahma.sage.model.sage.InvoiceOrderBaseParams
import com.obvidor.brahma.sage.model.sage.InvoiceOrderExtraParams
import com.obvidor.brahma.sage.model.sage.InvoiceOrderLineItem
import com.obvidor.brahma.sage.model.sage.InvoicePostBaseParams
import com.obvidor.brahma.sage.model.sage.JVBaseRequest
import com.obvidor.brahma.sage.model.sage.JVDocument
import com.obvidor.brahma.sage.model.sage.PaymentBaseRequest
import com.obvidor.brahma.sage.model.sage.PaymentDocument
import com.obvidor.brahma.sage.model.sage.SageJobBaseParams
import com.obvidor.brahma.sage.model.sage.SalesInvoiceBaseParams
import com.obvidor.brahma.sage.model.sage.SalesInvoiceLineItem
import com.obvidor.brahma.sage.model.sage.SalesOrderBaseParams
import com.obvidor.brahma.sage.model.sage.SalesOrderLineItem
import com.obvidor.brahma.sage.model.sage.SettlementBaseParams
import com.obvidor.brahma.sage.model.sage.SettlementLineItem
import java.text.SimpleDateFormat

/**
 * Holder of mapping functions with no per-call state; each builder constructs and returns a new
 * parameter object from the data it is given.
 */
object Util {

    /**
     * Literals shared by sanitizeString and getTaxLevels. Semicolons, pipes, angle brackets,
     * double quotes and tabs are stripped. Ampersands are escaped to AMP_SHORTCODE and newlines
     * become SPACE.
     */
    private const val AMP_SHORTCODE = "&amp;"
    private const val AMP = "&"
    private const val SEMICOLON = ";"
    private const val SEPARATOR = "|"
    private const val EMPTY_STRING = ""
    private const val DOUBLE_QUOTE = "\""
    private const val TAB_SPACE = "\t"
    private const val NEW_LINE = "\n"
    private const val GREATER_THAN = ">"
    private const val GREATER_THAN_SHORTCODE = "&gt;"
    private const val LESS_THAN = "<"
    private const val LESS_THAN_SHORTCODE = "&lt;"
    /**
     * Presence of any one of these three codes anywhere in a line's tax list makes getTaxLevels
     * return NO_TAX, whatever other codes the list holds.
     */
    private const val NO_TAX = "NOTAX"
    private const val STATE_GST_0 = "SGST0"
    private const val CENTRAL_GST_0 = "IGST0"
    private const val SPACE = " "

    /**
     * One formatter is used by every builder. The pattern writes the full year followed by a
     * two-digit month and a two-digit day, with no separators. A SimpleDateFormat built from a
     * pattern alone uses the JVM default locale and time zone, so the calendar day written depends
     * on that zone.
     */
    val simpleDateFormat = SimpleDateFormat("yMMdd")

    /**
     * For example "A & B;<x>" becomes "A &amp; Bx", and a newline inside an address becomes a
     * single space. Within this object it is applied only to the credit-day count of a bill
     * invoice.
     */
    fun sanitizeString(value: String): String {
        // Semicolons are removed before ampersands are escaped; in the reverse order every "&amp;"
        // just produced would lose its semicolon. Because of this order, an input that is already
        // escaped, such as "&lt;", first loses its semicolon and then comes out as "&amp;lt".
        return value.replace(SEMICOLON, EMPTY_STRING).replace(SEPARATOR, EMPTY_STRING).replace(GREATER_THAN, EMPTY_STRING)
            .replace(LESS_THAN, EMPTY_STRING).replace(AMP, AMP_SHORTCODE).replace(DOUBLE_QUOTE, EMPTY_STRING)
            .replace(TAB_SPACE, EMPTY_STRING).replace(NEW_LINE, SPACE)
    }

    // Maps tax codes to Sage tax level codes; zero-rated or untaxed lines become NOTAX
    fun getTaxLevels(taxes: List<String>): List<String> {
        // Levels are collected in input order. Callers read only indexes 0 and 1, so every return
        // path below yields at least two entries.
        val taxLevels = mutableListOf<String>()
        // Zero-rate and NO_TAX codes win over everything else: ["CGST9","SGST0"] returns [NOTAX,
        // ""] without mapping CGST9.
        if (STATE_GST_0 !in taxes && !taxes.contains(CENTRAL_GST_0) && !taxes.contains(NO_TAX)) {
            // Each IGST code adds its mapped level plus an empty second slot, while each SGST or
            // CGST code adds a single level. So ["CGST9","SGST9"] yields ["CGS9","SGS9"] and
            // ["IGST18"] yields ["GST18",""]. Codes absent from the when are skipped without
            // error. Mixing an IGST code with others makes the list longer than two, and the
            // builders never read entries after index 1.
            taxes.forEach { tax ->
                when (tax) {
                    "IGST12" -> taxLevels += listOf("GST12", EMPTY_STRING)
                    "IGST18" -> taxLevels += listOf("GST18", EMPTY_STRING)
                    "IGST28" -> taxLevels += listOf("GST28", EMPTY_STRING)
                    "SGST14" -> taxLevels += "SGS14"
                    "SGST25" -> taxLevels += "SGS25"
                    "CGST6" -> taxLevels += "CGS6"
                    "CGST9" -> taxLevels += "CGS9"
                    "IGST5" -> taxLevels += listOf("GST5", EMPTY_STRING)
                    "SGST6" -> taxLevels += "SGS6"
                    "SGST9" -> taxLevels += "SGS9"
                    "CGST14" -> taxLevels += "CGS14"
                    "CGST25" -> taxLevels += "CGS25"
                }
            }
            // A lone single-slot level is padded so index 1 exists, e.g. ["CGST9"] maps to
            // ["CGS9"] and leaves as ["CGS9",""].
            if (taxLevels.size == 1) {
                taxLevels += EMPTY_STRING
            }
            // An empty list, or one made only of unrecognised codes, maps nothing and falls back
            // to NOTAX with an empty second slot.
            if (taxLevels.size > 0) {
                return taxLevels
            } else {
                return listOf(NO_TAX, EMPTY_STRING)
            }
        } else {
            // Same pair as the fallback above, built as an ArrayList; callers only index into it,
            // so the list type makes no difference to them.
            return arrayListOf(NO_TAX, EMPTY_STRING)
        }
    }

    /**
     * Builds the proforma order (SORDER_ fields) from an invoice request. Job data is optional:
     * with a null job every job-derived field and both flags are empty. buyerDetails,
     * proformaNumber and proformaDate, however, are read unconditionally.
     */
    fun createProformaObject(sageInvoiceRequest: SageInvoiceRequest): InvoiceOrderBaseParams {
        // The flag depends only on originPortCode being non-null, so an empty-string port code
        // still yields "POL"; "POD" below follows the same rule. These flags feed both the shared
        // extra params and the SORDER_DIE_1 and SORDER_DIE_2 header fields.
        val originNumberFlag = sageInvoiceRequest.job?.originPortCode?.let { "POL" } ?: EMPTY_STRING
        val destinationNumberFlag =
            sageInvoiceRequest.job?.destinationPortCode?.let { "POD" } ?: EMPTY_STRING
        // This instance is built once and handed to every line item, so all lines carry identical
        // dimension and port values.
        val invoiceOrderExtraParams = InvoiceOrderExtraParams(
            originNumberFlag,
            destinationNumberFlag,
            sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
            sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
            sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING
        )
        val lineItems = mutableListOf<InvoiceOrderLineItem>()
        // Lines keep request order and get no line number in this builder. Quantity, price and
        // discount are sent as their toString text, and the tax pair comes from the first two
        // getTaxLevels entries.
        sageInvoiceRequest.lineItems.forEach { lineItem ->
            val taxlevels = getTaxLevels(lineItem.taxLevel)
            lineItems.add(
                InvoiceOrderLineItem(
                    lineItem.productCode,
                    lineItem.name,
                    lineItem.quantity.toString(),
                    lineItem.price.toString(),
                    lineItem.discount.toString(),
                    taxlevels[0],
                    taxlevels[1],
                    invoiceOrderExtraParams
                )
            )
        }
        // The buyer's entity code fills both SALFCY and STOFCY, and the buyer name and address are
        // repeated as the delivery party. Addresses are cut to their first 100 characters.
        // SORDER_ZMAWBNO becomes "NA" when the MAWB number is null or empty, which includes the
        // case where job itself is null.
        return InvoiceOrderBaseParams(
            SORDER_SALFCY = sageInvoiceRequest.buyerDetails.entityCode.toString(),
            SORDER_SOHNUM = sageInvoiceRequest.proformaNumber,
            SORDER_BPCORD = sageInvoiceRequest.buyerDetails.sageOrganizationId,
            SORDER_ORDDAT = Util.simpleDateFormat.format(sageInvoiceRequest.proformaDate),
            SORDER_STOFCY = sageInvoiceRequest.buyerDetails.entityCode.toString(),
            SORDER_CUR = sageInvoiceRequest.currency,
            SORDER_BPCNAM = sageInvoiceRequest.buyerDetails.businessName,
            SORDER_BPCADDLIG_0 = sageInvoiceRequest.buyerDetails.address.take(100),
            SORDER_BPCPOSCOD = sageInvoiceRequest.buyerDetails.pincode,
            SORDER_BPCCRY = sageInvoiceRequest.buyerDetails.countryCode,
            SORDER_BPAADD = "1",
            SORDER_BPDNAM = sageInvoiceRequest.buyerDetails.businessName,
            SORDER_BPDADDLIG_0 = sageInvoiceRequest.buyerDetails.address.take(100),
            SORDER_BPDPOSCOD = sageInvoiceRequest.buyerDetails.pincode,
            SORDER_DIE_1 = originNumberFlag,
            SORDER_DIE_2 = destinationNumberFlag,
            SORDER_CCE_0 = sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
            SORDER_CCE_1 = sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
            SORDER_CCE_2 = sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING,
            SORDER_ZCN = sageInvoiceRequest.job?.containerNumber ?: EMPTY_STRING,
            SORDER_ZMAWBNO = if (sageInvoiceRequest.job?.mawbNumber.isNullOrEmpty()) "NA" else sageInvoiceRequest.job?.mawbNumber.toString(),
            SORDER_ZHAWBNO = sageInvoiceRequest.job?.hawbNumber ?: EMPTY_STRING,
            SORDER_ZPKGS = sageInvoiceRequest.job?.packagesCount?.toString() ?: EMPTY_STRING,
            SORDER_ZGRWT = sageInvoiceRequest.job?.weight?.toString() ?: EMPTY_STRING,
            SORDER_ZCHWT = sageInvoiceRequest.job?.chargeableWeight?.toString() ?: EMPTY_STRING,
            SORDER_ZIGM = sageInvoiceRequest.job?.volume?.toString() ?: EMPTY_STRING,
            SORDER_VACBPR = sageInvoiceRequest.taxRule,
            lineItems = lineItems
        )
    }

    /**
     * Sales order variant with Z-prefixed fields. Unlike createProformaObject, it numbers lines
     * and puts dimension and port values directly on each line instead of in a shared extra-params
     * object. It also sends shipping line, MBL, vessel, container type and shipping-bill data.
     */
    fun createSalesOrderObject(sageInvoiceRequest: SageInvoiceRequest): SalesOrderBaseParams {
        val originNumberFlag = sageInvoiceRequest.job?.originPortCode?.let { "POL" } ?: EMPTY_STRING
        val destinationNumberFlag =
            sageInvoiceRequest.job?.destinationPortCode?.let { "POD" } ?: EMPTY_STRING
        val lineItems = mutableListOf<SalesOrderLineItem>()
        // The prefix increment inside the loop makes the first line "1", so three request lines
        // are numbered "1", "2", "3".
        var count = 0
        sageInvoiceRequest.lineItems.forEach { lineItem ->
            val taxlevels = getTaxLevels(lineItem.taxLevel)
            lineItems.add(
                SalesOrderLineItem(
                    (++count).toString(),
                    lineItem.productCode,
                    lineItem.name,
                    lineItem.quantity.toString(),
                    lineItem.price.toString(),
                    lineItem.discount.toString(),
                    taxlevels[0],
                    taxlevels[1],
                    originNumberFlag,
                    destinationNumberFlag,
                    sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
                    sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
                    sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING
                )
            )
        }
        // ZZMAWBNO and ZZMBLNO both fall back to "NA" when the number is null or empty, while the
        // other optional job strings fall back to an empty string. ZBPDCTY and ZBPDSAT come from
        // the consignee, not the buyer.
        return SalesOrderBaseParams(
            ZSALFCY = sageInvoiceRequest.buyerDetails.entityCode.toString(),
            ZSOHNUM = sageInvoiceRequest.proformaNumber,
            ZBPCORD = sageInvoiceRequest.buyerDetails.sageOrganizationId,
            ZORDDAT = simpleDateFormat.format(sageInvoiceRequest.proformaDate),
            ZSTOFCY = sageInvoiceRequest.buyerDetails.entityCode.toString(),
            ZCUR = sageInvoiceRequest.currency,
            ZBPCNAM = sageInvoiceRequest.buyerDetails.businessName,
            ZBPCADDLIG0 = sageInvoiceRequest.buyerDetails.address.take(100),
            ZBPCPOSCOD = sageInvoiceRequest.buyerDetails.pincode,
            ZBPCCRY = sageInvoiceRequest.buyerDetails.countryCode,
            ZBPAADD = "1",
            ZBPDNAM = sageInvoiceRequest.buyerDetails.businessName,
            ZBPDADDLIG0 = sageInvoiceRequest.buyerDetails.address.take(100),
            ZBPDPOSCOD = sageInvoiceRequest.buyerDetails.pincode,
            ZZCN = sageInvoiceRequest.job?.containerNumber ?: EMPTY_STRING,
            ZZMAWBNO = if (sageInvoiceRequest.job?.mawbNumber.isNullOrEmpty()) "NA" else sageInvoiceRequest.job?.mawbNumber.toString(),
            ZZHAWBNO = sageInvoiceRequest.job?.hawbNumber ?: EMPTY_STRING,
            ZZPKGS = sageInvoiceRequest.job?.packagesCount?.toString() ?: EMPTY_STRING,
            ZZGRWT = sageInvoiceRequest.job?.weight?.toString() ?: EMPTY_STRING,
            ZZCHWT = sageInvoiceRequest.job?.chargeableWeight?.toString() ?: EMPTY_STRING,
            ZZIGM = sageInvoiceRequest.job?.volume?.toString() ?: EMPTY_STRING,
            ZVACBPR = sageInvoiceRequest.taxRule,
            ZBPDCTY = sageInvoiceRequest.job?.consigneeDetail?.city ?: EMPTY_STRING,
            ZBPDSAT = sageInvoiceRequest.job?.consigneeDetail?.country ?: EMPTY_STRING,
            ZDIE1 = originNumberFlag,
            ZDIE2 = destinationNumberFlag,
            ZCCE0 = sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
            ZCCE1 = sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
            ZCCE2 = sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING,
            ZZSHIPL = sageInvoiceRequest.job?.shippingLine ?: EMPTY_STRING,
            ZZMBLNO = if (sageInvoiceRequest.job?.mblNumber.isNullOrEmpty()) "NA" else sageInvoiceRequest.job?.mblNumber.toString(),
            ZZMBLDAT = sageInvoiceRequest.job?.mblDate?.let { simpleDateFormat.format(it) } ?: EMPTY_STRING,
            ZZVESSEL = sageInvoiceRequest.job?.vessel ?: EMPTY_STRING,
            ZZCONTYP = sageInvoiceRequest.job?.containerType ?: EMPTY_STRING,
            ZZSBNO = sageInvoiceRequest.job?.shippingBill?.documentNumber ?: EMPTY_STRING,
            ZZSBDATE = sageInvoiceRequest.job?.shippingBill?.documentDate?.let {
                // The shipping bill date is written only when job, shippingBill and documentDate
                // are all present; any missing link leaves ZZSBDATE empty.
                simpleDateFormat.format(
                    it
                )
            } ?: EMPTY_STRING,
            lineItems = lineItems
        )
    }

    /**
     * Builds the sales invoice (SINVOICE and SINVOICEV fields). Each line is tied back to the
     * proforma through proformaNumber and 1000-step sequence numbers, and the document type is
     * chosen by getInvoiceType.
     */
    fun createInvoiceObject(sageInvoiceRequest: SageInvoiceRequest): InvoiceBaseParams {
        val originNumberFlag = sageInvoiceRequest.job?.originPortCode?.let { "POL" } ?: EMPTY_STRING
        val destinationNumberFlag = sageInvoiceRequest.job?.destinationPortCode?.let { "POD" } ?: EMPTY_STRING
        val invoiceExtraParams = InvoiceExtraParams(
            originNumberFlag,
            destinationNumberFlag,
            sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
            sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
            sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING
        )
        val lineItems = mutableListOf<InvoiceLineItem>()
        var count = 0
        sageInvoiceRequest.lineItems.forEach { lineItem ->
            ++count
            val taxlevels = getTaxLevels(lineItem.taxLevel)
            // Both sequence arguments receive the same 1000-step value, and proformaNumber is
            // repeated on every line.
            lineItems.add(
                InvoiceLineItem(
                    lineItem.productCode,
                    sageInvoiceRequest.proformaNumber,
                    (1000 * count).toString(),
                    (1000 * count).toString(),
                    lineItem.name,
                    lineItem.quantity.toString(),
                    lineItem.price.toString(),
                    lineItem.discount.toString(),
                    taxlevels[0],
                    taxlevels[1],
                    invoiceExtraParams
                )
            )
        }
        // createSalesInvoiceObject uses the same type resolution, so both invoice builders send
        // identical type codes for the same request.
        val invoiceType = getInvoiceType(sageInvoiceRequest.invoiceType, sageInvoiceRequest.buyerDetails.entityCode)
        // The buyer address is split into 30-character slices. A 75-character address gives
        // characters 0–29, 30–59 and 60–74; a 20-character one gives itself plus two empty
        // strings; anything past character 90 is dropped. Payment terms are "NET" plus creditDays
        // when positive (30 gives "NET30") and "IMMEDIATE" for zero or less. Unlike the order
        // builders, SINVOICEV_ZMAWBNO falls back to "NA" only when the number is null, so an empty
        // string is passed through.
        return InvoiceBaseParams(
            SINVOICEV_SALFCY = sageInvoiceRequest.buyerDetails.entityCode.toString(),
            SINVOICEV_SIVTYP = invoiceType,
            SINVOICEV_NUM = sageInvoiceRequest.invoiceNumber.toString(),
            SINVOICEV_BPCINV = sageInvoiceRequest.buyerDetails.sageOrganizationId,
            SINVOICEV_CUR = sageInvoiceRequest.currency,
            SINVOICE_ACCDAT = Util.simpleDateFormat.format(sageInvoiceRequest.invoiceDate),
            SINVOICE_BPRNAM = sageInvoiceRequest.buyerDetails.businessName,
            SINVOICE_BPAADDLIG_0 = sageInvoiceRequest.buyerDetails.address.substring(0, minOf(30, sageInvoiceRequest.buyerDetails.address.length)),
            SINVOICE_BPAADDLIG_1 = if (sageInvoiceRequest.buyerDetails.address.length > 30) sageInvoiceRequest.buyerDetails.address.substring(30, minOf(60, sageInvoiceRequest.buyerDetails.address.length)) else EMPTY_STRING,
            SINVOICE_BPAADDLIG_2 = if (sageInvoiceRequest.buyerDetails.address.length > 60) sageInvoiceRequest.buyerDetails.address.substring(60, minOf(90, sageInvoiceRequest.buyerDetails.address.length)) else EMPTY_STRING,
            SINVOICE_POSCOD = sageInvoiceRequest.buyerDetails.pincode,
            SINVOICE_CRY = sageInvoiceRequest.buyerDetails.countryCode,
            SINVOICE_DIE_1 = originNumberFlag,
            SINVOICE_DIE_2 = destinationNumberFlag,
            SINVOICE_CCE_0 = sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
            SINVOICE_CCE_1 = sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
            SINVOICE_CCE_2 = sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING,
            SINVOICEV_SIHORINUM = sageInvoiceRequest.proformaNumber,
            SINVOICE_XX1P4GSTNO = sageInvoiceRequest.buyerDetails.taxNumber.toString(),
            SINVOICE_XX1P4OINVDT = Util.simpleDateFormat.format(sageInvoiceRequest.invoiceDate),
            SINVOICE_XX1P4ORIINVN = sageInvoiceRequest.invoiceNumber.toString(),
            SINVOICE_XX1P4EWAYBIL = sageInvoiceRequest.job?.ewayBill ?: EMPTY_STRING,
            SINVOICE_XX1P4PORTNO = EMPTY_STRING,
            SINVOICEV_ZCN = sageInvoiceRequest.job?.containerNumber ?: EMPTY_STRING,
            SINVOICEV_ZCONTYP = sageInvoiceRequest.job?.containerType ?: EMPTY_STRING,
            SINVOICEV_ZMBLDAT = sageInvoiceRequest.job?.mblDate?.let { simpleDateFormat.format(it) } ?: EMPTY_STRING,
            SINVOICEV_ZMBLNO = sageInvoiceRequest.job?.mblNumber ?: EMPTY_STRING,
            SINVOICEV_ZSBDATE = sageInvoiceRequest.job?.shippingBill?.documentDate?.let {
                // Formatted only when the whole job, shippingBill and documentDate chain is
                // non-null; otherwise SINVOICEV_ZSBDATE is empty.
                simpleDateFormat.format(
                    it
                )
            } ?: EMPTY_STRING,
            SINVOICEV_ZSBNO = sageInvoiceRequest.job?.shippingBill?.documentNumber ?: EMPTY_STRING,
            SINVOICEV_ZSHIPL = sageInvoiceRequest.job?.shippingLine ?: EMPTY_STRING,
            SINVOICEV_ZVESSEL = sageInvoiceRequest.job?.vessel ?: EMPTY_STRING,
            SINVOICE_VAC = sageInvoiceRequest.taxRule,
            SINVOICE_PTE = if (sageInvoiceRequest.creditDays > 0) "NET" + sageInvoiceRequest.creditDays else "IMMEDIATE",
            SINVOICE_BPRPAY = sageInvoiceRequest.buyerDetails.sageOrganizationId,
            SINVOICE_BPDNAM_0 = sageInvoiceRequest.job?.consigneeDetail?.companyName ?: EMPTY_STRING,
            SINVOICEV_BPDADDLIG_0 = sageInvoiceRequest.job?.consigneeDetail?.address?.take(30) ?: EMPTY_STRING,
            SINVOICEV_BPDADDLIG_1 = sageInvoiceRequest.job?.consigneeDetail?.address?.let {
                // The consignee address uses the same 30-character slicing as the buyer address. A
                // null consignee or null address leaves all three lines empty.
                if (it.length > 30) it.substring(30, minOf(60, it.length)) else EMPTY_STRING
            } ?: EMPTY_STRING,
            SINVOICEV_BPDADDLIG_2 = sageInvoiceRequest.job?.consigneeDetail?.address?.let {
                // The third slice runs from character 60 up to 90, so a 100-character consignee
                // address loses its last 10 characters.
                if (it.length > 60) it.substring(60, minOf(90, it.length)) else EMPTY_STRING
            } ?: EMPTY_STRING,
            SINVOICEV_BPDCTY = sageInvoiceRequest.job?.consigneeDetail?.city ?: EMPTY_STRING,
            SINVOICEV_BPDSAT = sageInvoiceRequest.job?.consigneeDetail?.country ?: EMPTY_STRING,
            SINVOICE_RATMLT = sageInvoiceRequest.exchangeRate.toString(),
            SINVOICEV_ZMAWBNO = sageInvoiceRequest.job?.mawbNumber ?: "NA",
            SINVOICEV_ZHAWBNO = sageInvoiceRequest.job?.hawbNumber ?: EMPTY_STRING,
            SINVOICEV_ZPKGS = sageInvoiceRequest.job?.packagesCount?.toString() ?: EMPTY_STRING,
            SINVOICEV_ZGRWT = sageInvoiceRequest.job?.weight?.toString() ?: EMPTY_STRING,
            SINVOICEV_ZCHWT = sageInvoiceRequest.job?.chargeableWeight?.toString() ?: EMPTY_STRING,
            SINVOICEV_ZIGM = sageInvoiceRequest.job?.volume?.toString() ?: EMPTY_STRING,
            lineItems = lineItems
        )
    }

    /**
     * Builds the bill order (PORDER fields) from a bill request, using the seller as the business
     * partner. The seller address is passed whole, without the truncation the sales-side builders
     * apply.
     */
    fun createBillOrderObject(sageBillRequest: SageBillRequest): BillOrderBaseParams {
        val originNumberFlag = sageBillRequest.job?.originPortCode?.let { "POL" } ?: EMPTY_STRING
        val destinationNumberFlag =
            sageBillRequest.job?.destinationPortCode?.let { "POD" } ?: EMPTY_STRING
        // A single extra-params instance is shared by all lines, so every line carries the same
        // flags, dimension and ports.
        val billOrderExtraParams = BillOrderExtraParams(
            originNumberFlag,
            destinationNumberFlag,
            sageBillRequest.job?.dimensionId ?: EMPTY_STRING,
            sageBillRequest.job?.originPortCode ?: EMPTY_STRING,
            sageBillRequest.job?.destinationPortCode ?: EMPTY_STRING
        )
        val lineItems = mutableListOf<BillOrderLineItem>()
        sageBillRequest.lineItems.forEach { lineItem ->
            val taxlevels = getTaxLevels(lineItem.taxLevel)
            // Each line repeats the seller entity code in two positions and carries the bill date
            // formatted the same way as the header's PORDER_ORDDAT.
            lineItems.add(
                BillOrderLineItem(
                    lineItem.productCode,
                    lineItem.name,
                    sageBillRequest.sellerDetails.entityCode.toString(),
                    sageBillRequest.sellerDetails.entityCode.toString(),
                    lineItem.quantity.toString(),
                    Util.simpleDateFormat.format(sageBillRequest.billDate),
                    lineItem.price.toString(),
                    lineItem.discount.toString(),
                    taxlevels[0],
                    taxlevels[1],
                    billOrderExtraParams
                )
            )
        }
        // The seller's entity code fills both POHFCY and STOFCY, and the seller's business name is
        // used for both BPRNAM_0 and BPONAM_0.
        return BillOrderBaseParams(
            PORDER_POHFCY = sageBillRequest.sellerDetails.entityCode.toString(),
            PORDER_POHNUM = sageBillRequest.billNumber,
            PORDER_ORDDAT = Util.simpleDateFormat.format(sageBillRequest.billDate),
            PORDER_BPSNUM = sageBillRequest.sellerDetails.sageOrganizationId,
            PORDER_CUR = sageBillRequest.currency,
            PORDER_STOFCY = sageBillRequest.sellerDetails.entityCode.toString(),
            PORDER_BPRNAM_0 = sageBillRequest.sellerDetails.businessName,
            PORDER_BPAADDLIG_0 = sageBillRequest.sellerDetails.address,
            PORDER_POSCOD = sageBillRequest.sellerDetails.pincode,
            PORDER_CRY = sageBillRequest.sellerDetails.countryCode,
            PORDER_BPONAM_0 = sageBillRequest.sellerDetails.businessName,
            PORDER_DIE_1 = originNumberFlag,
            PORDER_DIE_2 = destinationNumberFlag,
            PORDER_CCE_0 = sageBillRequest.job?.dimensionId ?: EMPTY_STRING,
            PORDER_CCE_1 = sageBillRequest.job?.originPortCode ?: EMPTY_STRING,
            PORDER_CCE_2 = sageBillRequest.job?.destinationPortCode ?: EMPTY_STRING,
            PORDER_VACBPR = sageBillRequest.taxRule,
            lineItems = lineItems
        )
    }

    /**
     * Builds the bill invoice (PINVOICE fields). It is the only builder here that pre-formats
     * amounts: line totals, discounts and header totals are printed with two decimals and the
     * exchange rate with four.
     */
    fun createBillInvoiceObject(sageBillRequest: SageBillRequest): BillInvoiceBaseParams {
        val originNumberFlag = sageBillRequest.job?.originPortCode?.let { "POL" } ?: EMPTY_STRING
        val destinationNumberFlag =
            sageBillRequest.job?.destinationPortCode?.let { "POD" } ?: EMPTY_STRING
        val billInvoiceExtraParams = BillInvoiceExtraParams(
            originNumberFlag,
            destinationNumberFlag,
            sageBillRequest.job?.dimensionId ?: EMPTY_STRING,
            sageBillRequest.job?.originPortCode ?: EMPTY_STRING,
            sageBillRequest.job?.destinationPortCode ?: EMPTY_STRING
        )
        val lineItems = mutableListOf<BillInvoiceLineItem>()
        // PINVOICED_TYPORI gets "1" when proformaNumber is non-null and "5" when it is null; an
        // empty-string proforma number still takes the "1" branch and an empty PINVOICED_NUMORI.
        val proformaFlag = sageBillRequest.proformaNumber?.let { "1" } ?: "5"
        val proformaTerm = sageBillRequest.proformaNumber ?: EMPTY_STRING
        sageBillRequest.lineItems.forEach { lineItem ->
            val taxlevels = getTaxLevels(lineItem.taxLevel)
            // PINVOICED_AMTNOTLIN is price times quantity rounded to two decimals, so price 12.5
            // and quantity 3 give "37.50". PINVOICED_LINORI is left empty.
            lineItems.add(
                BillInvoiceLineItem(
                    PINVOICED_QTYUOM = lineItem.quantity.toString(),
                    PINVOICED_NETPRI = lineItem.price.toString(),
                    PINVOICED_AMTNOTLIN = "%.2f".format(lineItem.price.multiply(lineItem.quantity)),
                    PINVOICED_DISCRGVAL1 = "%.2f".format(lineItem.discount),
                    PINVOICED_VAT_0 = taxlevels[0],
                    PINVOICED_VAT_1 = taxlevels[1],
                    PINVOICED_ITMDES = lineItem.name,
                    PINVOICED_TYPORI = proformaFlag,
                    PINVOICED_NUMORI = proformaTerm,
                    PINVOICED_ITMREF = lineItem.productCode,
                    PINVOICED_LINORI = EMPTY_STRING,
                    extraParams = billInvoiceExtraParams
                )
            )
        }
        // The accounting date comes from createdAt, while the supplier document date and due date
        // come from billDate and dueDate. refBillNumber must be non-null, since the `!!` throws
        // NullPointerException otherwise. Only a creditDays of exactly 0 gives "IMMEDIATE"; any
        // other value, e.g. 45, gives "NET45".
        return BillInvoiceBaseParams(
            PINVOICE_FCY = sageBillRequest.sellerDetails.entityCode.toString(),
            PINVOICE_PIVTYP = sageBillRequest.billType.let {
                // Only BillType.CREDIT_NOTE becomes "PCRM"; every other bill type is sent as
                // "INV".
                if (it == BillType.CREDIT_NOTE) {
                    "PCRM"
                } else {
                    "INV"
                }
            },
            PINVOICE_NUM = sageBillRequest.billNumber,
            PINVOICE_ACCDAT = Util.simpleDateFormat.format(sageBillRequest.createdAt),
            PINVOICE_BPR = sageBillRequest.sellerDetails.sageOrganizationId,
            PINVOICE_BPRVCR = sageBillRequest.customerDocumentNumber,
            PINVOICE_BPRDAT = Util.simpleDateFormat.format(sageBillRequest.billDate),
            PINVOICE_BPRPAY = sageBillRequest.sellerDetails.sageOrganizationId,
            PINVOICE_STRDUDDAT = Util.simpleDateFormat.format(sageBillRequest.dueDate),
            PINVOICE_PTE = if (sageBillRequest.creditDays == 0) {
                "IMMEDIATE"
            } else {
                "NET" + sanitizeString(sageBillRequest.creditDays.toString())
            },
            PINVOICE_INVREF = sageBillRequest.refBillNumber!!,
            PINVOICE_CUR = sageBillRequest.currency,
            RATE = sageBillRequest.currency.let {
                // INR bills get a fixed rate of "1"; any other currency prints conversionRateToday
                // with four decimals, so 82.5 becomes "82.5000".
                if (it == "INR") {
                    "1"
                } else {
                    "%.4f".format(sageBillRequest.conversionRateToday)
                }
            },
            PINVOICE_VAC = sageBillRequest.taxRule,
            PINVOICE_BPRNAM = sageBillRequest.sellerDetails.businessName,
            PINVOICE_BPAADDLIG1 = sageBillRequest.sellerDetails.address,
            PINVOICE_BPAADDLIG2 = EMPTY_STRING,
            PINVOICE_BPAADDLIG3 = EMPTY_STRING,
            PINVOICE_CRY = sageBillRequest.sellerDetails.countryCode,
            PINVOICE_CRYNAM = sageBillRequest.sellerDetails.countryName,
            PINVOICE_POSCOD = sageBillRequest.sellerDetails.pincode,
            PINVOICE_DES_0 = sageBillRequest.description,
            PINVOICEV_TOTLINAMT = "%.2f".format(sageBillRequest.grandTotal),
            PINVOICEV_TOTTAXAMT = "%.2f".format(sageBillRequest.taxTotal),
            PINVOICE_XX1P4GSTNO = sageBillRequest.sellerDetails.taxNumber ?: EMPTY_STRING,
            PINVOICE_DIE_1 = originNumberFlag,
            PINVOICE_DIE_2 = destinationNumberFlag,
            PINVOICE_CCE_0 = sageBillRequest.job?.dimensionId ?: EMPTY_STRING,
            PINVOICE_CCE_1 = sageBillRequest.job?.originPortCode ?: EMPTY_STRING,
            PINVOICE_CCE_2 = sageBillRequest.job?.destinationPortCode ?: EMPTY_STRING,
            lineItems = lineItems
        )
    }

    /**
     * Builds the job dimension record. ETA and ETD are optional and become empty strings when
     * null, and the shipment type code comes from getSageShipmentTypeId.
     */
    fun getJobRequest(sageJobRequest: SageJobRequest): SageJobBaseParams {
        return SageJobBaseParams(
            DIMENSION_CCE = sageJobRequest.dimensionId,
            DIMENSION_ETA = sageJobRequest.eta?.let { Util.simpleDateFormat.format(it) } ?: EMPTY_STRING,
            DIMENSION_ETD = sageJobRequest.etd?.let { Util.simpleDateFormat.format(it) } ?: EMPTY_STRING,
            DIMENSION_ZPRTYPE = getSageShipmentTypeId(sageJobRequest.shipmentType, sageJobRequest.tradeType)
        )
    }

    /**
     * Credit notes for entity code 301 get "CRMP", other credit notes get "CRM", and every other
     * invoice type keeps the default "INV".
     */
    fun getInvoiceType(invoiceType: InvoiceType, entityCode: Short): String {
        var type = "INV"
        // The combined check has to come first; if the plain CREDIT_NOTE test ran first, entity
        // 301 would receive "CRM".
        if (invoiceType == InvoiceType.CREDIT_NOTE && entityCode == 301.toShort()) {
            type = "CRMP"
        } else if (invoiceType == InvoiceType.CREDIT_NOTE) {
            type = "CRM"
        }
        return type
    }

    /**
     * For freight modes the code depends on tradeType, e.g. ("air_freight","import") gives "4",
     * while customs and CFS modes ignore tradeType. haulage, ltl and ftl freight all share "5".
     * Unknown shipment types, and freight with a trade type other than "export" or "import", give
     * an empty string. Comparisons are exact and case-sensitive, so "Export" also gives "".
     */
    fun getSageShipmentTypeId(shipmentType: String, tradeType: String): String {
        return when (shipmentType) {
            "fcl_freight", "lcl_freight" -> {
                if (tradeType == "export") {
                    "1"
                } else {
                    if (tradeType == "import") {
                        "2"
                    } else {
                        ""
                    }
                }
            }
            "air_freight" -> {
                if (tradeType == "export") {
                    "3"
                } else {
                    if (tradeType == "import") {
                        "4"
                    } else {
                        ""
                    }
                }
            }
            "fcl_cfs" -> "7"
            "haulage_freight" -> "5"
            "fcl_customs", "lcl_customs", "air_customs" -> "8"
            "trailer_freight" -> "6"
            "ltl_freight", "ftl_freight" -> "5"
            else -> ""
        }
    }

    /**
     * Builds one JV header plus one JVDocument per request line. Line amounts and sign flags are
     * sent as their toString text without any decimal formatting.
     */
    fun getJvRequest(jvRequest: JVRequest): JVBaseRequest {
        val lineItems = mutableListOf<JVDocument>()
        // count starts at 1 and is bumped after each add, so ZLIN and ZIDTLIN both run "1", "2",
        // ... in request order. Every line gets ledger type "1".
        var count = 1
        jvRequest.lineItems.forEach { lineItem ->
            lineItems.add(
                JVDocument(
                    ZLIN = count.toString(),
                    ZLEDTYP = "1",
                    ZIDTLIN = count.toString(),
                    ZACC = lineItem.acc,
                    ZSAC = lineItem.accMode,
                    ZBPR = lineItem.sageBPRNumber,
                    ZDES = lineItem.description,
                    ZSNS = lineItem.signFlag.toString(),
                    ZAMTCUR = lineItem.amount.toString(),
                    ZCUR1 = lineItem.currency
                )
            )
            count += 1
        }
        // All five header dates come from transactionDate, so ZACCDAT, ZBPRDATVCR, ZDUDDAT,
        // ZVALDAT and ZENTDAT are always identical.
        return JVBaseRequest(
            ZTYP = jvRequest.jvEntryType.toString(),
            ZNUM = jvRequest.jvNumber,
            ZFCY = jvRequest.entityCode,
            ZJOU = jvRequest.jvType.toString(),
            ZACCDAT = Util.simpleDateFormat.format(jvRequest.transactionDate),
            ZCUR = jvRequest.currency,
            ZBPRVCR = jvRequest.destinationDocumentValue,
            ZBPRDATVCR = Util.simpleDateFormat.format(jvRequest.transactionDate),
            ZDUDDAT = Util.simpleDateFormat.format(jvRequest.transactionDate),
            ZVALDAT = Util.simpleDateFormat.format(jvRequest.transactionDate),
            ZENTDAT = Util.simpleDateFormat.format(jvRequest.transactionDate),
            ZDESVCR = jvRequest.description,
            documentList = lineItems
        )
    }

    /**
     * Builds a payment with exactly one document line. The header and the line repeat the same
     * entity, currency, amount and sageBPRNumber; that number fills ZBPRLIN, Z2 and ZBPRINV as
     * well as the header's ZBPR.
     */
    fun getPaymentRequest(paymentRequest: PaymentRequest): PaymentBaseRequest {
        // Only partner, account, country, entity, currency, amount, transaction date and
        // lineItem.accMode come from the request. The voucher fields are empty, ZQTYLIN and ZZFAMT
        // are "0", and ZDUDNUM, ZDUDLIG and ZEARDISFLG are "1".
        val paymentLine1 = PaymentDocument(
            ZDENCOD = paymentRequest.paymentCode,
            ZCOA1 = paymentRequest.countryCode,
            ZACC1 = paymentRequest.acc,
            ZBPRLIN = paymentRequest.sageBPRNumber,
            ZVCRTYP = EMPTY_STRING,
            ZVCRNUM = EMPTY_STRING,
            Z1 = EMPTY_STRING,
            Z2 = paymentRequest.sageBPRNumber,
            Z3 = Util.simpleDateFormat.format(paymentRequest.transactionDate),
            Z4 = paymentRequest.entityCode,
            ZCURLIN = paymentRequest.currency,
            ZAMTLIN = paymentRequest.amount.toString(),
            ZVATLIN = EMPTY_STRING,
            ZDSP = EMPTY_STRING,
            ZQTYLIN = "0",
            ZZFAMT = "0",
            ZBPRINV = paymentRequest.sageBPRNumber,
            ZDUDNUM = "1",
            ZDUDLIG = "1",
            ZBPRSACINV = paymentRequest.lineItem.accMode,
            ZEARDISFLG = "1"
        )

        // bankCode must be non-null because of the `!!`. ZNUM and ZCHQBAN are sent empty, ZPAM is
        // fixed to "CHQ", and ZACCDAT matches the document line's Z3.
        return PaymentBaseRequest(
            ZNUM = EMPTY_STRING,
            ZPAYTYP = paymentRequest.paymentCode,
            ZUMRNUM = paymentRequest.paymentNumber,
            ZBPR = paymentRequest.sageBPRNumber,
            ZCOA = paymentRequest.countryCode,
            ZACC = paymentRequest.acc,
            ZCHQBAN = EMPTY_STRING,
            ZPAM = "CHQ",
            ZFCY = paymentRequest.entityCode,
            ZBAN = paymentRequest.bankCode!!,
            ZSNS = paymentRequest.signFlag.toString(),
            ZCUR = paymentRequest.currency,
            ZACCDAT = Util.simpleDateFormat.format(paymentRequest.transactionDate),
            ZAMTCUR = paymentRequest.amount.toString(),
            documentList = listOf(paymentLine1)
        )
    }

    /**
     * Flat Z-field counterpart of createInvoiceObject, with the same address slicing, payment-term
     * rule and null-only "NA" fallback for the MAWB number. Each line also carries its own ZLIN
     * plus the flags, dimension and port values directly.
     */
    fun createSalesInvoiceObject(sageInvoiceRequest: SageInvoiceRequest): SalesInvoiceBaseParams {
        val originNumberFlag = sageInvoiceRequest.job?.originPortCode?.let { "POL" } ?: EMPTY_STRING
        val destinationNumberFlag =
            sageInvoiceRequest.job?.destinationPortCode?.let { "POD" } ?: EMPTY_STRING
        val lineItems = mutableListOf<SalesInvoiceLineItem>()
        var count = 0
        sageInvoiceRequest.lineItems.forEach { lineItem ->
            ++count
            val taxlevels = getTaxLevels(lineItem.taxLevel)
            lineItems.add(
                SalesInvoiceLineItem(
                    ZLIN = count.toString(),
                    ZITMREF = lineItem.productCode,
                    ZSOHNUM = sageInvoiceRequest.proformaNumber,
                    ZSOPLIN = (1000 * count).toString(),
                    ZSOQSEQ = (1000 * count).toString(),
                    ZITMDES = lineItem.name,
                    ZQTY = lineItem.quantity.toString(),
                    ZGROPRI = lineItem.price.toString(),
                    ZDISCRGVAL1 = lineItem.discount.toString(),
                    ZVACITM0 = taxlevels[0],
                    ZVACITM1 = taxlevels[1],
                    ZDIE_1 = originNumberFlag,
                    ZDIE_2 = destinationNumberFlag,
                    ZCCE_0 = sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
                    ZCCE_1 = sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
                    ZCCE_2 = sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING
                )
            )
        }
        val invoiceType = getInvoiceType(sageInvoiceRequest.invoiceType, sageInvoiceRequest.buyerDetails.entityCode)
        // ZSIHORINUM links the invoice back to proformaNumber, while ZXX1P4OINVDT and
        // ZXX1P4ORIINVN repeat the invoice's own date and number. ZXX1P4PORTNO is always sent
        // empty.
        return SalesInvoiceBaseParams(
            ZSALFCY = sageInvoiceRequest.buyerDetails.entityCode.toString(),
            ZSIVTYP = invoiceType,
            ZNUM = sageInvoiceRequest.invoiceNumber.toString(),
            ZBPCINV = sageInvoiceRequest.buyerDetails.sageOrganizationId,
            ZCUR = sageInvoiceRequest.currency,
            ZACCDAT = Util.simpleDateFormat.format(sageInvoiceRequest.invoiceDate),
            ZBPRNAM = sageInvoiceRequest.buyerDetails.businessName,
            ZBPAADDLIG0 = sageInvoiceRequest.buyerDetails.address.substring(0, minOf(30, sageInvoiceRequest.buyerDetails.address.length)),
            ZBPAADDLIG1 = if (sageInvoiceRequest.buyerDetails.address.length > 30) sageInvoiceRequest.buyerDetails.address.substring(30, minOf(60, sageInvoiceRequest.buyerDetails.address.length)) else EMPTY_STRING,
            ZBPAADDLIG2 = if (sageInvoiceRequest.buyerDetails.address.length > 60) sageInvoiceRequest.buyerDetails.address.substring(60, minOf(90, sageInvoiceRequest.buyerDetails.address.length)) else EMPTY_STRING,
            ZPOSCOD = sageInvoiceRequest.buyerDetails.pincode,
            ZCRY = sageInvoiceRequest.buyerDetails.countryCode,
            ZDIE1 = originNumberFlag,
            ZDIE2 = destinationNumberFlag,
            ZCCE0 = sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
            ZCCE1 = sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
            ZCCE2 = sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING,
            ZSIHORINUM = sageInvoiceRequest.proformaNumber,
            ZXX1P4GSTNO = sageInvoiceRequest.buyerDetails.taxNumber.toString(),
            ZXX1P4OINVDT = Util.simpleDateFormat.format(sageInvoiceRequest.invoiceDate),
            ZXX1P4ORIINVN = sageInvoiceRequest.invoiceNumber.toString(),
            ZXX1P4EWAYBIL = sageInvoiceRequest.job?.ewayBill ?: EMPTY_STRING,
            ZXX1P4PORTNO = EMPTY_STRING,
            ZZCN = sageInvoiceRequest.job?.containerNumber ?: EMPTY_STRING,
            ZZCONTYP = sageInvoiceRequest.job?.containerType ?: EMPTY_STRING,
            ZZMBLDAT = sageInvoiceRequest.job?.mblDate?.let { simpleDateFormat.format(it) } ?: EMPTY_STRING,
            ZZMBLNO = sageInvoiceRequest.job?.mblNumber ?: EMPTY_STRING,
            ZZSBDATE = sageInvoiceRequest.job?.shippingBill?.documentDate?.let {
                simpleDateFormat.format(
                    it
                )
            } ?: EMPTY_STRING,
            ZZSBNO = sageInvoiceRequest.job?.shippingBill?.documentNumber ?: EMPTY_STRING,
            ZZSHIPL = sageInvoiceRequest.job?.shippingLine ?: EMPTY_STRING,
            ZZVESSEL = sageInvoiceRequest.job?.vessel ?: EMPTY_STRING,
            ZVAC = sageInvoiceRequest.taxRule,
            ZPTE = if (sageInvoiceRequest.creditDays > 0) "NET" + sageInvoiceRequest.creditDays else "IMMEDIATE",
            ZBPRPAY = sageInvoiceRequest.buyerDetails.sageOrganizationId,
            ZBPDNAM0 = sageInvoiceRequest.job?.consigneeDetail?.companyName ?: EMPTY_STRING,
            ZBPDADDLIG0 = sageInvoiceRequest.job?.consigneeDetail?.address?.take(30)
                ?: EMPTY_STRING,
            ZBPDADDLIG1 = sageInvoiceRequest.job?.consigneeDetail?.address?.let {
                // Second consignee address slice, characters 30 to 59; it is empty for addresses
                // of 30 characters or fewer.
                if (it.length > 30) it.substring(30, minOf(60, it.length)) else EMPTY_STRING
            } ?: EMPTY_STRING,
            ZBPDADDLIG2 = sageInvoiceRequest.job?.consigneeDetail?.address?.let {
                if (it.length > 60) it.substring(60, minOf(90, it.length)) else EMPTY_STRING
            } ?: EMPTY_STRING,
            ZBPDCTY = sageInvoiceRequest.job?.consigneeDetail?.city ?: EMPTY_STRING,
            ZBPDSAT = sageInvoiceRequest.job?.consigneeDetail?.country ?: EMPTY_STRING,
            ZRATMLT = sageInvoiceRequest.exchangeRate.toString(),
            ZZMAWBNO = sageInvoiceRequest.job?.mawbNumber ?: "NA",
            ZZHAWBNO = sageInvoiceRequest.job?.hawbNumber ?: EMPTY_STRING,
            ZZPKGS = sageInvoiceRequest.job?.packagesCount?.toString()
                ?: EMPTY_STRING,
            ZZGRWT = sageInvoiceRequest.job?.weight?.toString() ?: EMPTY_STRING,
            ZZCHWT = sageInvoiceRequest.job?.chargeableWeight?.toString() ?: EMPTY_STRING,
            ZZIGM = sageInvoiceRequest.job?.volume?.toString() ?: EMPTY_STRING,
            lineItems = lineItems
        )
    }

    /**
     * Wraps a bare invoice number in InvoicePostBaseParams without any change to it.
     */
    fun createInvoiceNumberObject(invoiceNumber: String): InvoicePostBaseParams {
        return InvoicePostBaseParams(
            invoiceNumber
        )
    }

    /**
     * Creates one SettlementLineItem per request entry, in list order, numbered from "1". Amount
     * and flag are passed through unconverted, and an empty list yields a settlement with no
     * lines.
     */
    fun getSettlementRequest(request: List<SettlementRequest>): SettlementBaseParams {
        val settlementLineItems = mutableListOf<SettlementLineItem>()
        var counter = 0

        request.forEach {
            settlementLineItems.add(
                SettlementLineItem(
                    (++counter).toString(),
                    it.sageBPRNumber,
                    it.documentNumber,
                    it.amount,
                    it.flag
                )
            )
        }
        return SettlementBaseParams(
            settlementLineItems
        )
    }
}
