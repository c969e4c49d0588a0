package com.gardavia.plz.agent.publish.entity

import java.io.Serializable

/**
 * Element of a brand's typeNameList. It travels inside CreateJoinRequest between screens, so it
 * is Serializable; no screen reads its fields, so none are declared.
 */
class TypeNameInfo : Serializable
