package com.gardavia.plz.agent.publish.entity.response

/**
 * Reply to a publish or update: the id of the saved record. Only the id of the kind that was
 * published is set (storeId for shops, offices and malls, seekRentId for rent-seek requests,
 * brandId for brands, businessId for the three kinds of cooperation).
 */
class PublishSuccessResponse(
    val storeId: String? = null,
    val seekRentId: String? = null,
    val brandId: String? = null,
    val businessId: String? = null
)
