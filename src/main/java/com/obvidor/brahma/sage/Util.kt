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

object Util {

    private const val URL_AMP = "&amp;"
    private const val AMP = "&"
    private const val COLON = ";"
    private const val SEPARATOR = "|"
    private const val EMPTY_STRING = ""
    private const val DOUBLE_QUOTE = "\""
    private const val TAB_SPACE = "\t"
    private const val ESCAPE_SEQUENCE = "\n"
    private const val GREATER_THAN = ">"
    private const val GREATER_THAN_SHORTCODE = "&gt;"
    private const val LESS_THAN = "<"
    private const val LESS_THAN_SHORTCODE = "&lt;"
    private const val NO_TAX = "NOTAX"
    private const val STATE_GST_0 = "SGST0"
    private const val CENTRAL_GST_0 = "IGST0"
    private const val SPACE = " "

    val simpleDateFormat = SimpleDateFormat("yMMdd")

    fun sanitizeString(value: String): String {
        return value.replace(COLON, EMPTY_STRING).replace(SEPARATOR, EMPTY_STRING).replace(GREATER_THAN, EMPTY_STRING)
            .replace(LESS_THAN, EMPTY_STRING).replace(AMP, URL_AMP).replace(DOUBLE_QUOTE, EMPTY_STRING)
            .replace(TAB_SPACE, EMPTY_STRING).replace(ESCAPE_SEQUENCE, SPACE)
    }

    // Maps tax codes to Sage tax level codes; zero-rated or untaxed lines become NOTAX
    fun getTaxLevels(taxes: MutableList<String>): List<String> {
        val taxLevels = mutableListOf<String>()
        if (STATE_GST_0 !in taxes && !taxes.contains(CENTRAL_GST_0) && !taxes.contains(NO_TAX)) {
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
            if (taxLevels.size == 1) {
                taxLevels += EMPTY_STRING
            }
            if (taxLevels.size > 0) {
                return taxLevels
            } else {
                return listOf(NO_TAX, EMPTY_STRING)
            }
        } else {
            return arrayListOf(NO_TAX, EMPTY_STRING)
        }
    }

    fun createProformaObject(sageInvoiceRequest: SageInvoiceRequest): InvoiceOrderBaseParams {
        val originNumberFlag = sageInvoiceRequest.job?.originPortCode?.let { "POL" } ?: EMPTY_STRING
        val destinationNumberFlag =
            sageInvoiceRequest.job?.destinationPortCode?.let { "POL" } ?: EMPTY_STRING
        val invoiceOrderExtraParams = InvoiceOrderExtraParams(
            originNumberFlag,
            destinationNumberFlag,
            sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
            sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
            sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING
        )
        val lineItems = mutableListOf<InvoiceOrderLineItem>()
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
        return InvoiceOrderBaseParams(
            salesAccountNumber = sageInvoiceRequest.buyerDetails.entityCode.toString(),
            sageOrderNumber = sageInvoiceRequest.proformaNumber ?: EMPTY_STRING,
            sageCustomerNumber = sageInvoiceRequest.buyerDetails.sageOrganizationId,
            sageOrderDate = Util.simpleDateFormat.format(sageInvoiceRequest.proformaDate),
            reportingCompany = sageInvoiceRequest.buyerDetails.entityCode.toString(),
            currencyCode = sageInvoiceRequest.currency,
            customerCompanyName1 = sageInvoiceRequest.buyerDetails.businessName,
            customerMainAddressLine1 = sageInvoiceRequest.buyerDetails.address.take(100),
            customerMainAddressPostCode = sageInvoiceRequest.buyerDetails.pincode,
            customerMainAddressCountryCode = sageInvoiceRequest.buyerDetails.countryCode,
            customerDeliveryAddressCode = "1",
            deliveryName = sageInvoiceRequest.buyerDetails.businessName,
            deliveryAddressLine1 = sageInvoiceRequest.buyerDetails.address.take(100),
            deliveryAddressPostCode = sageInvoiceRequest.buyerDetails.pincode,
            hpJobInvolvesOriginFlag = originNumberFlag,
            hpjobInvolvesDestinationFlag = sageInvoiceRequest.job?.destinationPortCode?.let { "POD" }
                ?: EMPTY_STRING,
            hpJobNumber = sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
            hpJobOrigin = sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
            hpJobDestination = sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING,
            hpJobContainerNumber = sageInvoiceRequest.job?.containerNumber ?: EMPTY_STRING,
            hpJobMawbNumber = if (sageInvoiceRequest.job?.mawbNumber.isNullOrEmpty()) "NA" else sageInvoiceRequest.job?.mawbNumber.toString(),
            hpJobHawbNumber = sageInvoiceRequest.job?.hawbNumber ?: EMPTY_STRING,
            hpJobPackageQuantity = sageInvoiceRequest.job?.packagesCount?.toString() ?: EMPTY_STRING,
            hpJobGrossWeight = sageInvoiceRequest.job?.weight?.toString() ?: EMPTY_STRING,
            hpJobChargeableWeight = sageInvoiceRequest.job?.chargeableWeight?.toString() ?: EMPTY_STRING,
            hpJobCBM = sageInvoiceRequest.job?.volume?.toString() ?: EMPTY_STRING,
            taxRule = sageInvoiceRequest.taxRule,
            lineItems = lineItems
        )
    }

    fun createSalesOrderObject(sageInvoiceRequest: SageInvoiceRequest): SalesOrderBaseParams {
        val originNumberFlag = sageInvoiceRequest.job?.originPortCode?.let { "POL" } ?: EMPTY_STRING
        val destinationNumberFlag =
            sageInvoiceRequest.job?.destinationPortCode?.let { "POD" } ?: EMPTY_STRING
        val lineItems = mutableListOf<SalesOrderLineItem>()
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
        return SalesOrderBaseParams(
            salesAccountNumber = sageInvoiceRequest.buyerDetails.entityCode.toString(),
            sageOrderNumber = sageInvoiceRequest.proformaNumber,
            sageCustomerNumber = sageInvoiceRequest.buyerDetails.sageOrganizationId,
            sageOrderDate = simpleDateFormat.format(sageInvoiceRequest.proformaDate),
            reportingCompany = sageInvoiceRequest.buyerDetails.entityCode.toString(),
            currencyCode = sageInvoiceRequest.currency,
            customerCompanyName1 = sageInvoiceRequest.buyerDetails.businessName,
            customerMainAddressLine1 = sageInvoiceRequest.buyerDetails.address.take(100),
            customerMainAddressPostCode = sageInvoiceRequest.buyerDetails.pincode,
            customerMainAddressCountryCode = sageInvoiceRequest.buyerDetails.countryCode,
            customerDeliveryAddressCode = "1",
            deliveryName = sageInvoiceRequest.buyerDetails.businessName,
            deliveryAddressLine1 = sageInvoiceRequest.buyerDetails.address.take(100),
            deliveryAddressPostCode = sageInvoiceRequest.buyerDetails.pincode,
            hpJobContainerNumber = sageInvoiceRequest.job?.containerNumber ?: EMPTY_STRING,
            hpJobMawbNumber = if (sageInvoiceRequest.job?.mawbNumber.isNullOrEmpty()) "NA" else sageInvoiceRequest.job?.mawbNumber.toString(),
            hpJobHawbNumber = sageInvoiceRequest.job?.hawbNumber ?: EMPTY_STRING,
            hpJobPackageQuantity = sageInvoiceRequest.job?.packagesCount?.toString() ?: EMPTY_STRING,
            hpJobGrossWeight = sageInvoiceRequest.job?.weight?.toString() ?: EMPTY_STRING,
            hpJobChargeableWeight = sageInvoiceRequest.job?.chargeableWeight?.toString() ?: EMPTY_STRING,
            hpJobCBM = sageInvoiceRequest.job?.volume?.toString() ?: EMPTY_STRING,
            salesLedger = sageInvoiceRequest.taxRule,
            hpJobDestinationCity = sageInvoiceRequest.job?.consigneeDetail?.city ?: EMPTY_STRING,
            hpJobDestinationCountry = sageInvoiceRequest.job?.consigneeDetail?.country ?: EMPTY_STRING,
            hpJobInvolvesOriginFlag = originNumberFlag,
            hpJobInvolvesDestinationFlag = sageInvoiceRequest.job?.destinationPortCode?.let { "POL" }
                ?: EMPTY_STRING,
            hpJobNumber = sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
            hpJobOrigin = sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
            hpJobDestination = sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING,
            hpJobShippingLineBLNumber = sageInvoiceRequest.job?.shippingLine ?: EMPTY_STRING,
            hpJobMBLNumber = if (sageInvoiceRequest.job?.mblNumber.isNullOrEmpty()) "NA" else sageInvoiceRequest.job?.mblNumber.toString(),
            hpJobMBLDate = sageInvoiceRequest.job?.mblDate?.let { simpleDateFormat.format(it) } ?: EMPTY_STRING,
            hpJobVesselName = sageInvoiceRequest.job?.vessel ?: EMPTY_STRING,
            hpJobContainerType = sageInvoiceRequest.job?.containerType ?: EMPTY_STRING,
            hpJobShippingBillNumber = sageInvoiceRequest.job?.shippingBill?.documentNumber ?: EMPTY_STRING,
            hpJobShippingBillDate = sageInvoiceRequest.job?.shippingBill?.documentDate?.let {
                simpleDateFormat.format(
                    it
                )
            } ?: EMPTY_STRING,
            lineItems = lineItems
        )
    }

    fun createInvoiceObject(sageInvoiceRequest: SageInvoiceRequest): InvoiceBaseParams {
        val originNumberFlag = sageInvoiceRequest.job?.originPortCode?.let { "POL" } ?: EMPTY_STRING
        val destinationNumberFlag = sageInvoiceRequest.job?.destinationPortCode?.let { "POL" } ?: EMPTY_STRING
        val invoiceOrderExtraParams = InvoiceExtraParams(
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
            lineItems.add(
                InvoiceLineItem(
                    lineItem.productCode,
                    sageInvoiceRequest.proformaNumber!!,
                    (1000 * count).toString(),
                    (1000 * count).toString(),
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
        val invoiceType = getInvoiceType(sageInvoiceRequest.invoiceType, sageInvoiceRequest.buyerDetails.entityCode)
        return InvoiceBaseParams(
            salesAccountNumber = sageInvoiceRequest.buyerDetails.entityCode.toString(),
            sageInvoiceType = invoiceType,
            ourInvoiceNumber = sageInvoiceRequest.invoiceNumber.toString(),
            sageCustomerNumber = sageInvoiceRequest.buyerDetails.sageOrganizationId,
            currencyCode = sageInvoiceRequest.currency,
            sageInvoiceDate = Util.simpleDateFormat.format(sageInvoiceRequest.invoiceDate),
            customerCompanyName1 = sageInvoiceRequest.buyerDetails.businessName,
            customerMainAddressLine1 = sageInvoiceRequest.buyerDetails.address.substring(0, minOf(30, sageInvoiceRequest.buyerDetails.address.length)),
            customerMainAddressLine2 = if (sageInvoiceRequest.buyerDetails.address.length > 30) sageInvoiceRequest.buyerDetails.address.substring(30, minOf(60, sageInvoiceRequest.buyerDetails.address.length)) else EMPTY_STRING,
            customerMainAddressLine3 = if (sageInvoiceRequest.buyerDetails.address.length > 60) sageInvoiceRequest.buyerDetails.address.substring(60, minOf(90, sageInvoiceRequest.buyerDetails.address.length)) else EMPTY_STRING,
            customerMainAddressPostCode = sageInvoiceRequest.buyerDetails.pincode,
            customerMainAddressCountryCode = sageInvoiceRequest.buyerDetails.countryCode,
            hpJobInvolvesOriginFlag = originNumberFlag,
            hpjobInvolvesDestinationFlag = sageInvoiceRequest.job?.destinationPortCode?.let { "POL" }
                ?: EMPTY_STRING,
            hpJobNumber = sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
            hpJobOrigin = sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
            hpJobDestination = sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING,
            reportingCompanyNumber = sageInvoiceRequest.proformaNumber.toString(),
            customerVATNumber = sageInvoiceRequest.buyerDetails.taxNumber.toString(),
            reportingCompanyInvoiceDate = Util.simpleDateFormat.format(sageInvoiceRequest.invoiceDate),
            reportingCompanyInvoiceNumber = sageInvoiceRequest.invoiceNumber.toString(),
            hpJobEWayNumber = sageInvoiceRequest.job?.ewayBill ?: EMPTY_STRING,
            hpJobEWayDate = EMPTY_STRING,
            hpJobContainerNumber = sageInvoiceRequest.job?.containerNumber ?: EMPTY_STRING,
            hpJobContainerType = sageInvoiceRequest.job?.containerType ?: EMPTY_STRING,
            hpJobMBLDate = sageInvoiceRequest.job?.mblDate?.let { simpleDateFormat.format(it) } ?: EMPTY_STRING,
            hpJobMBLNumber = sageInvoiceRequest.job?.mblNumber ?: EMPTY_STRING,
            hpJobShippingBillDate = sageInvoiceRequest.job?.shippingBill?.documentDate?.let {
                simpleDateFormat.format(
                    it
                )
            } ?: EMPTY_STRING,
            hpJobShippingBillNumber = sageInvoiceRequest.job?.shippingBill?.documentNumber ?: EMPTY_STRING,
            hpJobShippingLineBLNumber = sageInvoiceRequest.job?.shippingLine ?: EMPTY_STRING,
            hpJobVesselName = sageInvoiceRequest.job?.vessel ?: EMPTY_STRING,
            salesLedger = sageInvoiceRequest.taxRule,
            paymentTerms = if (sageInvoiceRequest.creditDays > 0) "NET" + sageInvoiceRequest.creditDays else "IMMEDIATE",
            deliveryCode = sageInvoiceRequest.buyerDetails.sageOrganizationId,
            deliveryName = sageInvoiceRequest.job?.consigneeDetail?.companyName ?: EMPTY_STRING,
            deliveryAddressLine1 = sageInvoiceRequest.job?.consigneeDetail?.address?.take(30) ?: EMPTY_STRING,
            deliveryAddressLine2 = sageInvoiceRequest.job?.consigneeDetail?.address?.let {
                if (it.length > 30) it.substring(30, minOf(60, it.length)) else EMPTY_STRING
            } ?: EMPTY_STRING,
            deliveryAddressLine3 = sageInvoiceRequest.job?.consigneeDetail?.address?.let {
                if (it.length > 60) it.substring(60, minOf(90, it.length)) else EMPTY_STRING
            } ?: EMPTY_STRING,
            hpJobDestinationCity = sageInvoiceRequest.job?.consigneeDetail?.city ?: EMPTY_STRING,
            hpJobDestinationCountry = sageInvoiceRequest.job?.consigneeDetail?.country ?: EMPTY_STRING,
            exchangeRate = sageInvoiceRequest.exchangeRate.toString(),
            hpJobMawbNumber = sageInvoiceRequest.job?.mawbNumber ?: "NA",
            hpJobHawbNumber = sageInvoiceRequest.job?.hawbNumber ?: EMPTY_STRING,
            hpJobPackageQuantity = sageInvoiceRequest.job?.packagesCount?.toString() ?: EMPTY_STRING,
            hpJobGrossWeight = sageInvoiceRequest.job?.weight?.toString() ?: EMPTY_STRING,
            hpJobChargeableWeight = sageInvoiceRequest.job?.chargeableWeight?.toString() ?: EMPTY_STRING,
            hpJobCBM = sageInvoiceRequest.job?.volume?.toString() ?: EMPTY_STRING,
            lineItems = lineItems
        )
    }

    fun createBillOrderObject(sageBillRequest: SageBillRequest): BillOrderBaseParams {
        val originNumberFlag = sageBillRequest.job?.originPortCode?.let { "POL" } ?: EMPTY_STRING
        val destinationNumberFlag =
            sageBillRequest.job?.destinationPortCode?.let { "POD" } ?: EMPTY_STRING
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
        return BillOrderBaseParams(
            salesAccountNumber = sageBillRequest.sellerDetails.entityCode.toString(),
            billTransNumber = sageBillRequest.billNumber,
            billDate = Util.simpleDateFormat.format(sageBillRequest.billDate),
            sageSupplierCode = sageBillRequest.sellerDetails.sageOrganizationId,
            currencyCode = sageBillRequest.currency,
            reportingCompany = sageBillRequest.sellerDetails.entityCode.toString(),
            supplierCompanyName1 = sageBillRequest.sellerDetails.businessName,
            supplierAddressLine1 = sageBillRequest.sellerDetails.address,
            supplierAddressPostCode = sageBillRequest.sellerDetails.pincode,
            supplierAddressCountryCode = sageBillRequest.sellerDetails.countryCode,
            billBook = sageBillRequest.sellerDetails.businessName,
            hpJobInvolvesOriginFlag = originNumberFlag,
            hpJobInvolvesDestinationFlag = sageBillRequest.job?.destinationPortCode?.let { "POD" }
                ?: EMPTY_STRING,
            hpJobNumber = sageBillRequest.job?.dimensionId ?: EMPTY_STRING,
            hpJobOrigin = sageBillRequest.job?.originPortCode ?: EMPTY_STRING,
            hpJobDestination = sageBillRequest.job?.destinationPortCode ?: EMPTY_STRING,
            hpCreditCardNumber = sageBillRequest.taxRule,
            lineItems = lineItems
        )
    }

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
        val proformaFlag = sageBillRequest.proformaNumber?.let { "1" } ?: "5"
        val proformaTerm = sageBillRequest.proformaNumber ?: EMPTY_STRING
        sageBillRequest.lineItems.forEach { lineItem ->
            val taxlevels = getTaxLevels(lineItem.taxLevel)
            lineItems.add(
                BillInvoiceLineItem(
                    billTransAccountLine1Quantity = lineItem.quantity.toString(),
                    billTransAccountLine1PriceNet = lineItem.price.toString(),
                    billTransAccountLine1PriceTotal = "%.2f".format(lineItem.price.multiply(lineItem.quantity)),
                    billTransAccountLine1PriceTotalBeforeTax = "%.2f".format(lineItem.discount),
                    billTransAccountLine1TaxLevel1Code = taxlevels[0],
                    billTransAccountLine1TaxLevel2Code = taxlevels[1],
                    billTransAccountLine1DetailProduct = lineItem.name,
                    proformaReportingCompatibilityFlag = proformaFlag,
                    billTransAccountLine1DetailReference = proformaTerm,
                    billTransAccountLine1AccountNumber = lineItem.productCode,
                    hpCreditCardNumber = EMPTY_STRING,
                    extraParams = billInvoiceExtraParams
                )
            )
        }
        return BillInvoiceBaseParams(
            salesAccountNumber = sageBillRequest.sellerDetails.entityCode.toString(),
            sageInvoiceType = sageBillRequest.billType.let {
                if (it == BillType.CREDIT_NOTE) {
                    "PCRM"
                } else {
                    "INV"
                }
            },
            sageSupplierInvoiceNumber = sageBillRequest.billNumber,
            sageRecordCreationDate = Util.simpleDateFormat.format(sageBillRequest.createdAt),
            sageSupplierNumber = sageBillRequest.sellerDetails.sageOrganizationId,
            ourDocumentNumber = sageBillRequest.customerDocumentNumber,
            sageSupplierInvoiceDate = Util.simpleDateFormat.format(sageBillRequest.billDate),
            sageRemitToSupplierNumber = sageBillRequest.sellerDetails.sageOrganizationId,
            sageSupplierInvoiceDueDate = Util.simpleDateFormat.format(sageBillRequest.dueDate),
            paymentTerms = if (sageBillRequest.creditDays == 0) {
                "IMMEDIATE"
            } else {
                "NET" + sanitizeString(sageBillRequest.creditDays.toString())
            },
            sageExternalSupplierInvoiceNumber = sageBillRequest.refBillNumber!!,
            currencyCode = sageBillRequest.currency,
            exchangeRate = sageBillRequest.currency.let {
                if (it == "INR") {
                    "1"
                } else {
                    "%.4f".format(sageBillRequest.conversionRateToday)
                }
            },
            salesLedger = sageBillRequest.taxRule,
            supplierCompanyName1 = sageBillRequest.sellerDetails.businessName,
            supplierAddressLine1 = sageBillRequest.sellerDetails.address,
            supplierAddressLine2 = EMPTY_STRING,
            supplierAddressLine3 = EMPTY_STRING,
            supplierAddressCountryCode = sageBillRequest.sellerDetails.countryCode,
            supplierAddressCountryName = sageBillRequest.sellerDetails.countryName,
            supplierAddressPostCode = sageBillRequest.sellerDetails.pincode,
            billTransHeaderLine1Details = sageBillRequest.description,
            billTransFooterTotalValueIncTax = "%.2f".format(sageBillRequest.grandTotal),
            billTransFooterTotalTaxValue = "%.2f".format(sageBillRequest.taxTotal),
            supplierVATNumber = sageBillRequest.sellerDetails.taxNumber ?: EMPTY_STRING,
            hpJobInvolvesOriginFlag = originNumberFlag,
            hpJobInvolvesDestinationFlag = sageBillRequest.job?.destinationPortCode?.let { "POD" }
                ?: EMPTY_STRING,
            hpJobNumber = sageBillRequest.job?.dimensionId ?: EMPTY_STRING,
            hpJobOrigin = sageBillRequest.job?.originPortCode ?: EMPTY_STRING,
            hpJobDestination = sageBillRequest.job?.destinationPortCode ?: EMPTY_STRING,
            lineItems = lineItems
        )
    }

    fun getJobRequest(sageJobRequest: SageJobRequest): SageJobBaseParams {
        val job = SageJobBaseParams(
            dimensionId = sageJobRequest.dimensionId,
            eta = sageJobRequest.eta?.let { Util.simpleDateFormat.format(it) } ?: EMPTY_STRING,
            etd = sageJobRequest.etd?.let { Util.simpleDateFormat.format(it) } ?: EMPTY_STRING,
            hpJobTransportModeCode = getSageShipmentTypeId(sageJobRequest.shipmentType, sageJobRequest.tradeType)
        )
        return job
    }

    fun getInvoiceType(invoiceType: InvoiceType, entityCode: Short): String {
        var type = "INV"
        if (invoiceType == InvoiceType.CREDIT_NOTE && entityCode == 301.toShort()) {
            type = "CRMP"
        } else if (invoiceType == InvoiceType.CREDIT_NOTE) {
            type = "CRM"
        }
        return type
    }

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

    fun getJvRequest(jvRequest: JVRequest): JVBaseRequest {
        val lineItems = mutableListOf<JVDocument>()
        var count = 1
        jvRequest.lineItems.forEach { lineItem ->
            lineItems.add(
                JVDocument(
                    JvDocumentsLine = count.toString(),
                    TransactionEntryLine = "1",
                    DocumentNumberLine = count.toString(),
                    GeneralLedgerNumber = lineItem.acc,
                    GeneralLedgerMode = lineItem.accMode,
                    CashNumberCodeLine = lineItem.sageBPRNumber,
                    AdditionalReference = lineItem.description,
                    DebitCreditLine = lineItem.signFlag.toString(),
                    Amount = lineItem.amount.toString(),
                    Currency = lineItem.currency
                )
            )
            count += 1
        }
        return JVBaseRequest(
            JVType = jvRequest.jvEntryType.toString(),
            DocumentNumber = jvRequest.jvNumber,
            ReportingCompanyCompanyNumber = jvRequest.entityCode,
            JvEntryType = jvRequest.jvType.toString(),
            DocumentDate = Util.simpleDateFormat.format(jvRequest.transactionDate),
            Currency = jvRequest.currency,
            DownPayment = jvRequest.destinationDocumentValue,
            TransactionPeriod = Util.simpleDateFormat.format(jvRequest.transactionDate),
            TransactionDate = Util.simpleDateFormat.format(jvRequest.transactionDate),
            BankDate = Util.simpleDateFormat.format(jvRequest.transactionDate),
            IssueDate = Util.simpleDateFormat.format(jvRequest.transactionDate),
            TransactionDocumentDetails = jvRequest.description,
            JVLines = lineItems
        )
    }

    fun getPaymentRequest(paymentRequest: PaymentRequest): PaymentBaseRequest {
        val paymentLine1 = PaymentDocument(
            DefaultPayableAccount = paymentRequest.paymentCode,
            DefaultReceivableAccount = paymentRequest.countryCode,
            DefaultVATAccount = paymentRequest.acc,
            SalesReceipt = paymentRequest.sageBPRNumber,
            DefaultSalesAccount = EMPTY_STRING,
            DefaultPurchaseAccount = EMPTY_STRING,
            DxclBank = EMPTY_STRING,
            ExportTaxRate = paymentRequest.sageBPRNumber,
            Period = Util.simpleDateFormat.format(paymentRequest.transactionDate),
            FinancialYear = paymentRequest.entityCode,
            Entity = paymentRequest.currency,
            Amount = paymentRequest.amount.toString(),
            CashReceipt = EMPTY_STRING,
            LastAmmendmentId = EMPTY_STRING,
            BIC = "0",
            Site = "0",
            VLookupVariant = paymentRequest.sageBPRNumber,
            DxeDownloadIndicator = "1",
            DeliveryFrequency = "1",
            DirectDebitScheme = paymentRequest.lineItem.accMode,
            Batch = "1"
        )

        return PaymentBaseRequest(
            Archived = EMPTY_STRING,
            PaymentNumber = paymentRequest.paymentCode,
            RegulatoryReportingID = paymentRequest.paymentNumber,
            SageBPRNumber = paymentRequest.sageBPRNumber,
            BankCurrencyMode = paymentRequest.countryCode,
            Account = paymentRequest.acc,
            InvoiceNumber = EMPTY_STRING,
            PaymentMode = "CHQ",
            FinancialYear = paymentRequest.entityCode,
            BankCode = paymentRequest.bankCode!!,
            DebitCreditCode = paymentRequest.signFlag.toString(),
            Currency = paymentRequest.currency,
            Date = Util.simpleDateFormat.format(paymentRequest.transactionDate),
            Amount = paymentRequest.amount.toString(),
            PaymentLines = paymentLine1
        )
    }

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
                    TransactionInvoiceLine = count.toString(),
                    TransactionItemReference = lineItem.productCode,
                    TransactionItemDetail = sageInvoiceRequest.proformaNumber!!,
                    BatchNumber = (1000 * count).toString(),
                    ShipmentNumber = (1000 * count).toString(),
                    TransactionItemQuantity = lineItem.name,
                    TransactionItemOurUnitPriceNet = lineItem.quantity.toString(),
                    TransactionInvoiceLineValueTotal = lineItem.price.toString(),
                    TransactionAnalysisLine = lineItem.discount.toString(),
                    TaxRateCode1 = taxlevels[0],
                    TaxRateCode2 = taxlevels[1],
                    InvoiceReportingCompatibilityFlag = originNumberFlag,
                    SalesInvoiceEntryLineInvoiceQuantity = destinationNumberFlag,
                    SalesInvoiceEntryLineUnitOfMeasure = sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
                    SalesInvoiceEntryLineItemReference = sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
                    SalesInvoiceEntryLineDate = sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING
                )
            )
        }
        val invoiceType = getInvoiceType(sageInvoiceRequest.invoiceType, sageInvoiceRequest.buyerDetails.entityCode)
        return SalesInvoiceBaseParams(
            SalesInvoiceNumber = sageInvoiceRequest.buyerDetails.entityCode.toString(),
            SalesInvoiceSageCATransType = invoiceType,
            SalesInvoiceBillToAddress = sageInvoiceRequest.invoiceNumber.toString(),
            SalesInvoiceBillToName = sageInvoiceRequest.buyerDetails.sageOrganizationId,
            SalesInvoiceNumber9Code = sageInvoiceRequest.currency,
            SalesInvoiceBatchDate = Util.simpleDateFormat.format(sageInvoiceRequest.invoiceDate),
            SalesInvoiceDate = sageInvoiceRequest.buyerDetails.businessName,
            SalesInvoiceMessageLine1 = sageInvoiceRequest.buyerDetails.address.substring(0, minOf(30, sageInvoiceRequest.buyerDetails.address.length)),
            SalesInvoiceMessageLine2 = if (sageInvoiceRequest.buyerDetails.address.length > 30) sageInvoiceRequest.buyerDetails.address.substring(30, minOf(60, sageInvoiceRequest.buyerDetails.address.length)) else EMPTY_STRING,
            SalesInvoiceMessageLine3 = if (sageInvoiceRequest.buyerDetails.address.length > 60) sageInvoiceRequest.buyerDetails.address.substring(60, minOf(90, sageInvoiceRequest.buyerDetails.address.length)) else EMPTY_STRING,
            SalesInvoicePostCode = sageInvoiceRequest.buyerDetails.pincode,
            SalesInvoiceCVCountryCode = sageInvoiceRequest.buyerDetails.countryCode,
            SalesInvoiceBatchNumber = originNumberFlag,
            SalesInvoiceCurrencyCode = sageInvoiceRequest.job?.destinationPortCode?.let { "POD" }
                ?: EMPTY_STRING,
            SalesInvoiceExchangeRate = sageInvoiceRequest.job?.dimensionId ?: EMPTY_STRING,
            SalesInvoiceNarrative = sageInvoiceRequest.job?.originPortCode ?: EMPTY_STRING,
            SalesInvoiceSourceReference = sageInvoiceRequest.job?.destinationPortCode ?: EMPTY_STRING,
            SalesInvoiceReference = sageInvoiceRequest.proformaNumber.toString(),
            SalesInvoiceBillToImageNumber = sageInvoiceRequest.buyerDetails.taxNumber.toString(),
            SalesInvoiceEntryDate = Util.simpleDateFormat.format(sageInvoiceRequest.invoiceDate),
            SalesInvoiceOrderReference8 = sageInvoiceRequest.invoiceNumber.toString(),
            SalesInvoiceOrderReference7 = sageInvoiceRequest.job?.ewayBill ?: EMPTY_STRING,
            SalesInvoiceOrderReference6 = EMPTY_STRING,
            SalesInvoiceOrderReference5 = sageInvoiceRequest.job?.containerNumber ?: EMPTY_STRING,
            SalesInvoiceOrderReference4 = sageInvoiceRequest.job?.containerType ?: EMPTY_STRING,
            SalesInvoiceOrderReference3 = sageInvoiceRequest.job?.mblDate?.let { simpleDateFormat.format(it) } ?: EMPTY_STRING,
            SalesInvoiceOrderReference2 = sageInvoiceRequest.job?.mblNumber ?: EMPTY_STRING,
            SalesInvoiceOrderReference1 = sageInvoiceRequest.job?.shippingBill?.documentDate?.let {
                simpleDateFormat.format(
                    it
                )
            } ?: EMPTY_STRING,
            SalesInvoiceOrderReference0 = sageInvoiceRequest.job?.shippingBill?.documentNumber ?: EMPTY_STRING,
            SalesInvoiceCardHolderName = sageInvoiceRequest.job?.shippingLine ?: EMPTY_STRING,
            SalesInvoiceCardNumber = sageInvoiceRequest.job?.vessel ?: EMPTY_STRING,
            SalesInvoiceExpiryDate = sageInvoiceRequest.taxRule,
            SalesInvoicePaymentTerms = if (sageInvoiceRequest.creditDays > 0) "NET" + sageInvoiceRequest.creditDays else "IMMEDIATE",
            SalesInvoiceCardType = sageInvoiceRequest.buyerDetails.sageOrganizationId,
            SalesInvoiceEUVATRule = sageInvoiceRequest.job?.consigneeDetail?.companyName ?: EMPTY_STRING,
            SalesInvoiceMatchNumber = sageInvoiceRequest.job?.consigneeDetail?.address?.take(30)
                ?: EMPTY_STRING,
            SalesInvoiceMatchingNumber = sageInvoiceRequest.job?.consigneeDetail?.address?.let {
                if (it.length > 30) it.substring(30, minOf(60, it.length)) else EMPTY_STRING
            } ?: EMPTY_STRING,
            SalesInvoiceOldSettlementDate = sageInvoiceRequest.job?.consigneeDetail?.address?.let {
                if (it.length > 60) it.substring(60, minOf(90, it.length)) else EMPTY_STRING
            } ?: EMPTY_STRING,
            TransactionHeaderDataDocumentNP1 = sageInvoiceRequest.job?.consigneeDetail?.city ?: EMPTY_STRING,
            TransactionHeaderDataDocumentNP2 = sageInvoiceRequest.job?.consigneeDetail?.country ?: EMPTY_STRING,
            TransactionHeaderDataReference = sageInvoiceRequest.exchangeRate.toString(),
            TransactionHeaderSelectionAnalysis = sageInvoiceRequest.job?.mawbNumber ?: "NA",
            TransactionHeaderOfficialText1 = sageInvoiceRequest.job?.hawbNumber ?: EMPTY_STRING,
            TransactionHeaderData_PaymentDetail = sageInvoiceRequest.job?.packagesCount?.toString()
                ?: EMPTY_STRING,
            TransactionHeaderData_AllocationData = sageInvoiceRequest.job?.weight?.toString() ?: EMPTY_STRING,
            TransactionHeader_QuotationInformation = sageInvoiceRequest.job?.chargeableWeight?.toString() ?: EMPTY_STRING,
            TransactionHeader_OldPaymentDetails = sageInvoiceRequest.job?.volume?.toString() ?: EMPTY_STRING,
            lineItems = lineItems
        )
    }

    fun createInvoiceNumberObject(invoiceNumber: String): InvoicePostBaseParams {
        return InvoicePostBaseParams(
            invoiceNumber
        )
    }

    fun getSettlementRequest(request: MutableList<SettlementRequest>): SettlementBaseParams {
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
