/*
 * Bridges JavaScript calls to a chat SDK. configure stores a ChatConfiguration.Builder built from
 * four string properties. identify turns a nested map of entities and their fields into ChatEntity
 * objects kept in entities. showChat joins both into a ChatUiConfiguration and starts the chat in
 * the current activity once the UI client is ready. configure must succeed before showChat, or
 * showChat's promise is rejected; without identify the chat starts with empty entity lists. The
 * HashMap helpers read typed values and fall back to defaults, so missing or wrongly typed keys do
 * not throw.
 */
package uk.co.calralix.nativemodule.salesforcechat

import chatconfig.ChatConfiguration
import chatentity.ChatEntity
import chatentity.ChatEntityField
import chatentity.ChatEntityFieldData
import chatui.ChatUi
import chatui.ChatUiConfiguration
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class NativeModuleSalesforceChatModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    companion object {
        private const val MODULE_NAME = "NativeModuleSalesforceChat"

        private const val CONFIG_KEY_ORG_ID = "orgId"
        private const val CONFIG_KEY_BUTTON_ID = "buttonId"
        private const val CONFIG_KEY_DEPLOYMENT_ID = "deploymentId"
        private const val CONFIG_KEY_LIVE_AGENT = "liveAgentPod"

        private const val IDENTITY_KEY_ENTITIES = "entities"
        private const val IDENTITY_KEY_FIELDS = "fields"

        private const val ENTITY_KEY_LINK_TO_ENTITY_NAME = "linkToEntityName"
        private const val ENTITY_KEY_LINK_TO_ENTITY_FIELD = "linkToEntityField"
        private const val ENTITY_KEY_LINK_TO_TRANSCRIPT_FIELD = "saveToTranscript"

        private const val FIELD_KEY_LABEL = "label"
        private const val FIELD_KEY_VALUE = "value"
        private const val FIELD_KEY_DO_FIND = "doFind"
        private const val FIELD_KEY_DO_CREATE = "doCreate"
        private const val FIELD_KEY_IS_EXACT_MATCH = "isExactMatch"

        private const val CHAT_DISABLE_PRE_CHAT_VIEW = "disablePreChatView"
        private const val CHAT_DEFAULT_TO_MINIMISED = "defaultToMinimized"

        private const val ERROR_CHAT_IDENTITY_ENTITY_MISSING_LABEL = "Salesforce chat identity entity field missing label"
        private const val ERROR_CHAT_NOT_CONFIGURED = "Salesforce chat not configured"
    }

    /**
     * Null until configure succeeds. Each showChat call sets entity fields and entities on this
     * same builder before building it.
     */
    private var chatConfigurationBuilder: ChatConfiguration.Builder? = null
    /**
     * identify replaces this list as a whole; clean and a failed identify empty it.
     */
    private var entities: List<ChatEntity> = emptyList()

    /**
     * Only fields whose value is itself a map become ChatEntityFields, keyed by field name.
     * Missing link or transcript keys become empty strings. The result type is nullable, and
     * identify drops null results.
     */
    private fun createEntity(id: String, map: HashMap<*, *>): ChatEntity? {
        val entityFields = map.getMapValue(IDENTITY_KEY_FIELDS, hashMapOf<String, Any>())
            .filterValueIsInstance<HashMap<*, *>>()
            .map { (key, value) ->
                createEntityField(key, value)
            }

        // Fields are added in the map's iteration order, starting from a fresh builder.
        val builder = entityFields.fold(ChatEntity.Builder()) { builder, field ->
            builder.addChatEntityField(field)
        }

        return builder
            ?.setLinkToEntity(
                map.getStringValue(ENTITY_KEY_LINK_TO_ENTITY_NAME),
                map.getStringValue(ENTITY_KEY_LINK_TO_ENTITY_FIELD),
            )
            ?.setSaveToTranscript(map.getStringValue(ENTITY_KEY_LINK_TO_TRANSCRIPT_FIELD))
            ?.build(id)
    }

    /**
     * Each of the three flags is false when its key is absent or not a Boolean.
     */
    private fun createEntityField(id: String, map: HashMap<*, *>): ChatEntityField {
        val builder = ChatEntityField.Builder()
            .doFind(map.getBooleanValue(FIELD_KEY_DO_FIND))
            .doCreate(map.getBooleanValue(FIELD_KEY_DO_CREATE))
            .isExactMatch(map.getBooleanValue(FIELD_KEY_IS_EXACT_MATCH))

        return builder.build(id, createEntityFieldData(map))
    }

    private fun createEntityFieldData(map: HashMap<*, *>): ChatEntityFieldData {
        // An exception thrown here propagates to identify, which rejects its promise and clears
        // entities. For example, {"label": 5} fails with the missing-label message.
        if (map[FIELD_KEY_LABEL] !is String) {
            throw Exception(ERROR_CHAT_IDENTITY_ENTITY_MISSING_LABEL)
        }

        // A String value selects the constructor that carries it. Any other value, such as a
        // number, is ignored and the label-only constructor is used.
        return if (map[FIELD_KEY_VALUE] is String) {
            ChatEntityFieldData(
                map.getStringValue(FIELD_KEY_LABEL),
                map.getStringValue(FIELD_KEY_VALUE),
                true,
                arrayOf()
            );
        } else {
            ChatEntityFieldData(
                map.getStringValue(FIELD_KEY_LABEL),
                true,
                arrayOf()
            );
        }
    }

    // Keeps only the entries whose value is a T, in their original order
    private inline fun <reified T> HashMap<String, *>.filterValueIsInstance(): HashMap<String, T> {
        // filterValues returns a LinkedHashMap, which is a HashMap subclass, so this cast
        // succeeds.
        return this.filterValues { it is T } as HashMap<String, T>
    }

    private fun HashMap<*, *>.getBooleanValue(key: String, defaultValue: Boolean = false): Boolean {
        return if (this[key] is Boolean) this[key] as Boolean else defaultValue
    }

    private fun HashMap<*, *>.getMapValue(key: String, defaultValue: HashMap<String, *> = hashMapOf<String, Any>()): HashMap<String, *> {
        // Nested maps count only if they are HashMaps, which is the form ReadableMap.toHashMap
        // gives them.
        return if (this[key] is HashMap<*, *>) this[key] as HashMap<String, *> else defaultValue
    }

    private fun HashMap<*, *>.getStringValue(key: String, defaultValue: String = ""): String {
        return if (this[key] is String) this[key] as String else defaultValue
    }

    override fun getName(): String {
        return MODULE_NAME;
    }

    @ReactMethod
    fun clean(promise: Promise? = null) {
        entities = emptyList();
        promise?.resolve(true)
    }

    @ReactMethod
    fun configure(properties: ReadableMap, promise: Promise) {
        try {
            // A later configure replaces this builder. Any exception from reading keys or creating
            // the builder is reported by rejecting the promise.
            chatConfigurationBuilder = ChatConfiguration.Builder(
                properties.getString(CONFIG_KEY_ORG_ID),
                properties.getString(CONFIG_KEY_BUTTON_ID),
                properties.getString(CONFIG_KEY_DEPLOYMENT_ID),
                properties.getString(CONFIG_KEY_LIVE_AGENT),
            )

            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("error", e.message)
        }
    }

    @ReactMethod
    fun identify(identity: ReadableMap, promise: Promise) {
        try {
            // For example, {"entities": {"Contact": {"fields": {"Email": {"label": "Email",
            // "value": "v"}}}, "x": 1}} yields one entity, Contact, with one field. "x" is skipped
            // because its value is not a map. A missing "entities" key gives an empty list.
            entities = identity.getMap(IDENTITY_KEY_ENTITIES)
                ?.toHashMap()
                ?.filterValueIsInstance<HashMap<*, *>>()
                ?.mapValues { createEntity(it.key, it.value) }
                ?.values
                ?.toMutableList()
                ?.filterNotNull()
                ?: emptyList()

            promise.resolve(true)
        } catch (e: Exception) {
            promise.reject("error", e.message)
            // A failed identify therefore also discards entities from any earlier successful call.
            clean()
        }
    }

    @ReactMethod
    fun showChat(options: ReadableMap, promise: Promise) {
        // Both options default to true when absent.
        val hashMap = options.toHashMap()
        // Collects the data of every field of every entity, in entity order. An entity with a null
        // field list adds nothing.
        val entityFields = entities.flatMap { it.chatEntityFields?.map { it.data } ?: emptyList() }
        // If configure never succeeded, the elvis branch rejects with the not-configured message.
        chatConfigurationBuilder?.let { builder ->
            ChatUi.create(
                ChatUiConfiguration.Builder()
                    .setChatConfiguration(
                        builder.setEntityFields(entityFields)
                            .setEntities(entities).build()
                    )
                    .setDisablePreChatView(hashMap.getBooleanValue(CHAT_DISABLE_PRE_CHAT_VIEW, true))
                    .setDefaultToMinimized(hashMap.getBooleanValue(CHAT_DEFAULT_TO_MINIMISED, true))
                    .build()
            ).withContext(reactApplicationContext)
                .onReady { _, chatUIClient ->
                    promise.resolve(true)
                    // The promise resolves as soon as the client is ready, before startChat runs
                    // with the current activity.
                    chatUIClient.startChat(currentActivity)
                }
                .onError { _, throwable ->
                    promise.reject("error", throwable.message)
                }
        } ?: promise.reject("error", ERROR_CHAT_NOT_CONFIGURED)
    }
}
