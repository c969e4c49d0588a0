package com.gardavia.plz.agent.user.entity.report

/**
 * The take-look QR code of a report: qrCode is "prefix,base64" of the image.
 */
class TakeQrCodeInfo(var qrCode: String? = null)
