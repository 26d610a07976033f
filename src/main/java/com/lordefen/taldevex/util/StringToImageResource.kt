/*
 * Maps a training type UUID string to a drawable resource id with one when expression of exact
 * string matches. The table is fixed in code, so a new training type needs a new branch here and
 * the drawable it names. Matching is case-sensitive whole-string equality, so the same UUID
 * written in uppercase or with surrounding spaces falls through to the default icon.
 */
package com.lordefen.taldevex.util

import com.lordefen.taldevex.R

/**
 * This object converts a [String] in an [Int]
 * */
object StringToImageResource {

    // Tipos de entrenamiento

    /**
     * Get an [Int] representing the Id of an image from a training type UUID.
     * @param uuid String
     * @return Int: R.drawable.imageId
     * */
    fun fromTrainingTypeUUID(uuid: String): Int {
        // Several keys share one drawable: three UUIDs return ic_grit_athletic, and two each
        // return ic_soccer and ic_les_mills_core, so a result can't be traced back to one UUID.
        // Any string that isn't listed returns ic_running, which is also the icon of one listed
        // UUID, so an unknown type looks the same as that one. Because the when is used as an
        // expression, it must keep its else branch to compile.
        return when (uuid) {
            "aa83192a-f670-49b3-9e5a-ea02b8233dfa" -> R.drawable.ic_grit_athletic
            "d8493a14-5806-4f93-87f9-5faed39df1c8" -> R.drawable.ic_weightlifting
            "b5707395-94a5-40e3-a449-65de1611b72d" -> R.drawable.ic_kangoo_dance
            "96df4a5a-f25c-4a27-b9c7-d3efb2af9677" -> R.drawable.ic_body_balance
            "04b560db-a843-470f-b34d-d5fa82b40960" -> R.drawable.ic_kangoo_running_clinic
            "956a4bce-c8ea-4377-bb93-ae7d99c1df54" -> R.drawable.ic_power_jump
            "7bc3b55a-3f86-4cca-8c70-7ca6f0eb1df9" -> R.drawable.ic_les_mills_core
            "b427a429-8711-4f71-8bcf-be689c84f6db" -> R.drawable.ic_fitness_dance
            "fb8d4e2b-2613-4219-bcb4-959fe4c57d6a" -> R.drawable.ic_tenis
            "0caf78e6-acba-4f48-b7f1-0130fcb11154" -> R.drawable.ic_kangoo_power
            "6bf2a31a-8eda-4a19-8dab-dbf293b8d706" -> R.drawable.ic_kangoo_kick_punch
            "ffa933e5-c10a-4473-a01e-d7bee76a63b9" -> R.drawable.ic_trampoline
            "fbad50b0-e3b4-4e4c-b33a-6dfed234da63" -> R.drawable.ic_body_step
            "d82ae044-f144-4398-aeaa-39619fdf25ca" -> R.drawable.ic_sh_bam
            "eaebf27c-0c0f-4db8-974e-6b9addb95fb1" -> R.drawable.ic_crossfit
            "60339fcd-3ba0-4294-90d9-f261c1184544" -> R.drawable.ic_les_mills_barre
            "43c0bf4e-959b-484d-b5d3-e192cb292c54" -> R.drawable.ic_plyometric
            "145de659-a04b-49be-9bc9-33c277ee4d5a" -> R.drawable.ic_gimnasia
            "8bba54f3-4a0b-47fc-9761-a072c1d9310b" -> R.drawable.ic_kangoo_boot_camp
            "8f5949f2-a218-420e-bdfb-09c12ebc3a30" -> R.drawable.ic_body_combat
            "3a763dd6-c067-42a3-9130-561d9c498377" -> R.drawable.ic_hiit
            "466bc863-cd9e-480a-abd8-6f90e9b50463" -> R.drawable.ic_functional_training
            "926dd315-cc59-4f9b-b0c8-a0b0543c5335" -> R.drawable.ic_tabata
            "325b114b-876f-40fd-998c-f29e082fbe2c" -> R.drawable.ic_running
            "0fc07f54-38ed-43bc-b662-acfe429de483" -> R.drawable.ic_aerobics
            "84cac034-6f6d-4e8b-87cd-e627b6a14849" -> R.drawable.ic_caminata
            "085345b1-64ba-4c73-b16a-060731f6e335" -> R.drawable.ic_baloncesto
            "96249f42-4b55-432d-bc8f-e4013cb33f2d" -> R.drawable.ic_soccer
            "892068ea-4bc2-4389-bf39-afb41633cc8d" -> R.drawable.ic_pilates
            "71cab709-501e-42df-8f8a-b70efc56c1bd" -> R.drawable.ic_yoga
            "aacbced4-f229-446e-9e54-b5658fa92836" -> R.drawable.ic_escalada
            "b99bb8de-0cc9-4d19-b39f-be7652cacea9" -> R.drawable.ic_rpm
            "68b9445c-1002-4c61-a7eb-4100a999fe56" -> R.drawable.ic_body_jam
            "bbdf2d38-b41a-4120-bd7a-1e27735478b2" -> R.drawable.ic_calistenia
            "7b3594bf-db72-443a-ba5c-abcdf6d349ec" -> R.drawable.ic_grit_athletic
            "b6041e6a-542f-4c8d-bd3f-8f73d3119aa3" -> R.drawable.ic_remo
            "a51f6ccb-a748-4818-baa5-377bbce96aaf" -> R.drawable.ic_sprint
            "5dc377d1-8142-41b7-b5d8-238447fcd0f5" -> R.drawable.ic_golf
            "44f17dbe-1621-4c4b-8d29-83dd0dce1e85" -> R.drawable.ic_body_pump
            "615cee48-536a-491b-85b6-1d63bca0b04e" -> R.drawable.ic_box
            "18abae7d-2255-4173-bfc4-c3cf26d9b267" -> R.drawable.ic_kickboxing
            "f552a875-3e66-4c5e-9fcb-7465f795ce79" -> R.drawable.ic_body_attack
            "f7a8256f-6f98-4561-a07a-0ad5fe4971fb" -> R.drawable.ic_pole_dance
            "238263e6-b62c-4b11-9ce9-b587aaa4f92f" -> R.drawable.ic_soccer
            "684df191-c3df-46b6-b0ca-1c1fcf5cb975" -> R.drawable.ic_grit_athletic
            "7aa45266-b717-4e61-adc3-c5d550c3435f" -> R.drawable.ic_les_mills_core
            "f53e0e83-bc4f-4860-940c-b60508ea421a" -> R.drawable.ic_indoor_cycling
            "2012c225-a37a-476a-99f3-43cd94a06879" -> R.drawable.ic_mountain_cycling
            else -> R.drawable.ic_running
        }
    }

}
