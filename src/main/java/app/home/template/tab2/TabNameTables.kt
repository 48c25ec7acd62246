/*
 * Holds fixed tab lists per language, each an ordered list of pairs whose first value is a tab id
 * and whose second is its display label. getTabNames returns the Chinese list, which
 * TemplateTabManager.buildDefaultTabs maps in order into tab items when no cached categories were
 * loaded.
 */
package app.home.template.tab2

internal class TabNameTables {
    companion object {
        /**
         * List order becomes tab order, since buildDefaultTabs maps these pairs in sequence and
         * templateTabs appends them after the collect tab.
         */
        val chineseTabNames = arrayListOf(
            Pair(669, "最新"),
            Pair(640, "热门"),
            Pair(641, "卡点"),
            Pair(642, "情感"),
            Pair(643, "搞怪"),
            Pair(644, "创意"),
            Pair(646, "音效"),
            Pair(648, "秀恩爱"),
            Pair(649, "VIP专享"),
            Pair(662, "祝福"),
            Pair(663, "记录")
        )

        /**
         * Every list is built once, when the companion object is first initialized.
         */
        val englishTabNames = arrayListOf(
            Pair(567, "Trending"),
            Pair(569, "Tempo"),
            Pair(571, "New"),
            Pair(573, "Love"),
            Pair(575, "Effects"),
            Pair(577, "Creative"),
            Pair(579, "Celebration"),
            Pair(583, "Ur Comedy"),
            Pair(585, "Emotion"),
            Pair(587, "Long Video"),
            Pair(589, "Album"),
            Pair(591, "Product"),
            Pair(593, "All")
        )

        /**
         * The ids here are not in ascending order, so a tab's place comes from its position in the
         * list, not from its id.
         */
        val arabicTabNames = arrayListOf(
            Pair(499, "تريند"),
            Pair(501, "حب"),
            Pair(502, "تغيير"),
            Pair(503, "فرفشة"),
            Pair(504, "رعب"),
            Pair(505, "ابتكار"),
            Pair(510, "مضحك"),
            Pair(506, "سيلفي"),
            Pair(507, "احتفال"),
            Pair(508, "حياة"),
            Pair(600, "حركة موسيقى"),
            Pair(509, "تسوق")
        )

        /**
         * The trailing comma after the last pair is allowed in Kotlin argument lists and adds no
         * element.
         */
        val spanishTabNames = arrayListOf(
            Pair(460, "Tendencias"),
            Pair(462, "Creativo"),
            Pair(477, "Nuevos"),
            Pair(463, "Celebración"),
            Pair(461, "Tempo"),
            Pair(471, "Efectos"),
            Pair(464, "Amor"),
            Pair(465, "Emoción"),
            Pair(470, "Parodia"),
            Pair(466, "Video largo"),
            Pair(467, "Galería"),
            Pair(468, "Producto"),
        )

        val portugueseTabNames = arrayListOf(
            Pair(353, "Em Alta"),
            Pair(239, "Amor"),
            Pair(479, "Letras ♪"),
            Pair(480, "Grave"),
            Pair(481, "Batida"),
            Pair(313, "Família"),
            Pair(240, "Mágica"),
            Pair(242, "Saudação"),
            Pair(243, "Motivacional"),
            Pair(238, "Comédia"),
            Pair(311, "Álbum"),
            Pair(439, "Nova Função"),
            Pair(486, "Vendas"),
            Pair(336, "Novos")
        )

        val russianTabNames = arrayListOf(
            Pair(403, "Популярное"),
            Pair(598, "Зима"),
            Pair(254, "Смешное"),
            Pair(337, "Новое"),
            Pair(447, "Эффекты"),
            Pair(255, "Романтика"),
            Pair(252, "Семья"),
            Pair(256, "Настроение"),
            Pair(473, "Блог"),
            Pair(259, "Креатив"),
            Pair(407, "Пожелания"),
            Pair(453, "Фильтры")
        )

        // 获取默认的中文标签名称列表
        fun getTabNames(): List<Pair<Int, String>> {
            // This returns the shared companion list itself, not a copy, exposed as a read-only
            // List.
            return chineseTabNames
        }
    }
}
